// Stand-in for the AMap track service SDK: the service id, terminal and notification of a start.
package com.amap.api.track;

import android.app.Notification;

public class TrackParam {

    private final long tid;
    private Notification notification;

    /** Terminal ids are unique across services here, so the service id adds nothing. */
    public TrackParam(long sid, long tid) {
        this.tid = tid;
    }

    public long getTid() {
        return tid;
    }

    /** The notification the running service shows. */
    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }
}
