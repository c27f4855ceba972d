// Stand-in for the GDT ad SDK: the user id and custom data sent for server-side reward checks.
// The stand-in has no ad server to check rewards, so nothing reads them and they are not kept.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {
        public Builder setCustomData(String customData) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
