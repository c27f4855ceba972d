// Stand-in for the Kuaishou ad SDK: the app's id given at start (the name only labels the app
// in the real SDK's reports, so it is not kept).
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
