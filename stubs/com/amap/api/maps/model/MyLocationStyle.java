// Stand-in for the AMap map SDK: how the location layer shows and follows the device. The app
// never turns that layer on, so the style's settings have nothing to steer here.
package com.amap.api.maps.model;

public final class MyLocationStyle {

    public static final int LOCATION_TYPE_FOLLOW = 2;

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
