// Stand-in for the AMap track service SDK: the distance a terminal covered in a time window, on
// one track or (trackId -1) over all its points.
package com.amap.api.track.query.model;

public class DistanceRequest {

    private final long tid;
    private final long startTime;
    private final long endTime;
    private final long trackId;

    public DistanceRequest(long sid, long tid, long startTime, long endTime, long trackId) {
        this.tid = tid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.trackId = trackId;
    }

    public long getTid() {
        return tid;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getTrackId() {
        return trackId;
    }
}
