// Stand-in for the AMap map SDK: a change of the camera (target, zoom or bounds to fit).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    void applyTo(AMap map) {
        if (target != null) {
            map.target = target;
            map.bounds = null;
        }
        if (zoom != null) {
            map.zoom = zoom;
            map.bounds = null;
        }
        if (bounds != null) {
            map.bounds = bounds;
            map.padding = padding;
        }
    }
}
