// Stand-in for the AMap map SDK: how the location layer shows and follows the device.
package com.amap.api.maps.model;

public final class MyLocationStyle {

    public static final int LOCATION_TYPE_FOLLOW = 2;

    private long interval = 1000;
    private int type = LOCATION_TYPE_FOLLOW;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }
}
