// Stand-in for the Yandex mobile ads SDK (not served): AdRequestConfiguration, the ad unit a full-screen load asks for.
package com.yandex.mobile.ads.common;

public final class AdRequestConfiguration {
    private AdRequestConfiguration() {
    }

    /** The plain stand-in serves the same ad to every unit. */
    public static final class Builder {
        public Builder(String adUnitId) {
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration();
        }
    }
}
