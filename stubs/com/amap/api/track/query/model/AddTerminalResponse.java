// Stand-in for the AMap track service SDK: the answer holding the new terminal's id.
package com.amap.api.track.query.model;

public class AddTerminalResponse extends BaseResponse {

    private final long tid;

    public AddTerminalResponse(int errorCode, String errorMsg, long tid) {
        super(errorCode, errorMsg);
        this.tid = tid;
    }

    public long getTid() {
        return tid;
    }
}
