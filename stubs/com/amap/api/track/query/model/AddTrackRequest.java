// Stand-in for the AMap track service SDK: create a track for a terminal.
package com.amap.api.track.query.model;

public class AddTrackRequest {

    private final long tid;

    /** Terminal ids are unique across services here, so the service id adds nothing. */
    public AddTrackRequest(long sid, long tid) {
        this.tid = tid;
    }

    public long getTid() {
        return tid;
    }
}
