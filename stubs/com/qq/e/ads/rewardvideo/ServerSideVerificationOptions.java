// Stand-in for the GDT ad SDK: the user id and custom data sent for server-side reward checks.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    private String customData;
    private String userId;

    public static class Builder {
        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        public Builder setCustomData(String customData) {
            options.customData = customData;
            return this;
        }

        public Builder setUserId(String userId) {
            options.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
