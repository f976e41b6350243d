// Stand-in for the Yandex mobile ads SDK (not served): InterstitialAdEventListener, the events of a shown interstitial.
package com.yandex.mobile.ads.interstitial;

import standin.ads.YandexFullScreenAd;

public interface InterstitialAdEventListener extends YandexFullScreenAd.Events {
}
