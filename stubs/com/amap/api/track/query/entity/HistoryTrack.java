// Stand-in for the AMap track service SDK: a terminal's history in a window: how many points,
// one page of points, and the first and last point.
package com.amap.api.track.query.entity;

import java.util.ArrayList;
import java.util.List;

public class HistoryTrack {

    private final int count;
    private final ArrayList<Point> points;
    private final TrackPoint startPoint;
    private final TrackPoint endPoint;

    /** all: every point in the window, oldest first; page: the points asked for. */
    public HistoryTrack(List<Point> all, ArrayList<Point> page) {
        count = all.size();
        points = page;
        startPoint = all.isEmpty() ? null : new TrackPoint(all.get(0));
        endPoint = all.isEmpty() ? null : new TrackPoint(all.get(count - 1));
    }

    public int getCount() {
        return count;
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
