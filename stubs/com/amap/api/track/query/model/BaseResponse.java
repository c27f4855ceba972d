// Stand-in for the AMap track service SDK: the error code (10000: success) and text of an answer.
package com.amap.api.track.query.model;

public class BaseResponse {

    private final int errorCode;
    private final String errorMsg;

    BaseResponse(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return errorCode == 10000;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
