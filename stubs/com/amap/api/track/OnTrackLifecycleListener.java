// Stand-in for the AMap track service SDK: the answers to starting and stopping the service and
// the gathering, each a status code and its text.
package com.amap.api.track;

public interface OnTrackLifecycleListener {
    void onBindServiceCallback(int status, String msg);

    void onStartTrackCallback(int status, String msg);

    void onStopTrackCallback(int status, String msg);

    void onStartGatherCallback(int status, String msg);

    void onStopGatherCallback(int status, String msg);
}
