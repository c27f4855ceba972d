// Stand-in for the AMap map SDK: a marker on a map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {

    private final AMap map;
    private final LatLng position;
    private final int color;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        color = options.icon.color;
    }

    public LatLng getPosition() {
        return position;
    }

    /** The marker's colour, for drawing. */
    public int getColor() {
        return color;
    }

    public void remove() {
        map.remove(this);
    }
}
