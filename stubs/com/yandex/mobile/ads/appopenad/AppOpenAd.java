// Stand-in for the Yandex mobile ads SDK (not served): AppOpenAd, shown as a plain "Ad" dialog (standin.ads.YandexFullScreenAd).
package com.yandex.mobile.ads.appopenad;

import standin.ads.YandexFullScreenAd;

public final class AppOpenAd extends YandexFullScreenAd {
    AppOpenAd() {
    }

    public void setAdEventListener(AppOpenAdEventListener listener) {
        listen(listener);
    }
}
