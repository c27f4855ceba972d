// Stand-in for the AMap map SDK: a marker's picture, here its colour.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int color;

    BitmapDescriptor(int color) {
        this.color = color;
    }
}
