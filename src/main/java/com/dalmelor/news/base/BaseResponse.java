package com.dalmelor.news.base;

/**
 * Every answer of the backend: code 200 is success; msg says why otherwise; result is the data.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
