// Stand-in for the AMap track service SDK: a terminal's points in a time window, one page of them,
// oldest first (order 0) or newest first (1). Road binding and gap filling are the real service's
// corrections of its map data; the stand-in has none, so those three arguments change nothing.
package com.amap.api.track.query.model;

public class HistoryTrackRequest {

    private final long tid;
    private final long startTime;
    private final long endTime;
    private final int order;
    private final int page;
    private final int pageSize;

    public HistoryTrackRequest(long sid, long tid, long startTime, long endTime, int bindRoad,
                               int recoup, int recoupGap, int order, int page, int pageSize, String unused) {
        this.tid = tid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.order = order;
        this.page = page;
        this.pageSize = pageSize;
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

    public int getOrder() {
        return order;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
