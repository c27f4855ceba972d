// Stand-in for the AMap track service SDK: a track's start or end, holding its point.
package com.amap.api.track.query.entity;

public class TrackPoint {

    private final Point location;

    TrackPoint(Point location) {
        this.location = location;
    }

    public Point getLocation() {
        return location;
    }
}
