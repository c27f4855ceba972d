// Stand-in for the Kuaishou ad SDK: how a rewarded video plays (the stand-in has no options).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
