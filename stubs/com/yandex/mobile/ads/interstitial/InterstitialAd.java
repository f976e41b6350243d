// Stand-in for the Yandex mobile ads SDK (not served): InterstitialAd, shown as a plain "Ad" dialog (standin.ads.YandexFullScreenAd).
package com.yandex.mobile.ads.interstitial;

import standin.ads.YandexFullScreenAd;

public final class InterstitialAd extends YandexFullScreenAd {
    InterstitialAd() {
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        listen(listener);
    }
}
