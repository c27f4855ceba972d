// Stand-in for the AMap track service SDK: the answer holding the distance covered, in meters.
package com.amap.api.track.query.model;

public class DistanceResponse extends BaseResponse {

    private final double distance;

    public DistanceResponse(int errorCode, String errorMsg, double distance) {
        super(errorCode, errorMsg);
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
