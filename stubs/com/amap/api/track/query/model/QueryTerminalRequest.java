// Stand-in for the AMap track service SDK: look a terminal up by service id and name.
package com.amap.api.track.query.model;

public class QueryTerminalRequest {

    private final long sid;
    private final String terminal;

    public QueryTerminalRequest(long sid, String terminal) {
        this.sid = sid;
        this.terminal = terminal;
    }

    public long getSid() {
        return sid;
    }

    public String getTerminal() {
        return terminal;
    }
}
