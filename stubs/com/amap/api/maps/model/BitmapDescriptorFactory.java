// Stand-in for the AMap map SDK: the default marker in a given hue.
package com.amap.api.maps.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {

    public static final float HUE_GREEN = 120.0f;
    public static final float HUE_BLUE = 240.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
    }
}
