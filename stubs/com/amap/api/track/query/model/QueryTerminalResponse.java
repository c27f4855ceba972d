// Stand-in for the AMap track service SDK: the answer holding a terminal's id (0 when there is none).
package com.amap.api.track.query.model;

public class QueryTerminalResponse extends BaseResponse {

    private final long tid;

    public QueryTerminalResponse(int errorCode, String errorMsg, long tid) {
        super(errorCode, errorMsg);
        this.tid = tid;
    }

    public long getTid() {
        return tid;
    }

    public boolean isTerminalExist() {
        return tid > 0;
    }
}
