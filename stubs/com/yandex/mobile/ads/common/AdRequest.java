// Stand-in for the Yandex mobile ads SDK (not served): AdRequest, the request a banner load sends.
package com.yandex.mobile.ads.common;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
