// Stand-in for the GDT ad SDK: told when the user complains about an ad.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
