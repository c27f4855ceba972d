// Stand-in for the AMap track service SDK: a terminal's history in a window: how many points,
// the distance, one page of points, and the first and last point.
package com.amap.api.track.query.entity;

import java.util.ArrayList;

public class HistoryTrack {

    private final int count;
    private final double distance;
    private final ArrayList<Point> points;
    private final TrackPoint startPoint;
    private final TrackPoint endPoint;

    public HistoryTrack(int count, double distance, ArrayList<Point> points, Point start, Point end) {
        this.count = count;
        this.distance = distance;
        this.points = points;
        startPoint = start == null ? null : new TrackPoint(start);
        endPoint = end == null ? null : new TrackPoint(end);
    }

    public int getCount() {
        return count;
    }

    public double getDistance() {
        return distance;
    }

    public ArrayList<Point> getPoints() {
        return points;
    }

    public TrackPoint getStartPoint() {
        return startPoint;
    }

    public TrackPoint getEndPoint() {
        return endPoint;
    }
}
