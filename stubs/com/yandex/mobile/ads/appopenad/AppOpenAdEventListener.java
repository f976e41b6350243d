// Stand-in for the Yandex mobile ads SDK (not served): AppOpenAdEventListener, the events of a shown app-open ad.
package com.yandex.mobile.ads.appopenad;

import standin.ads.YandexFullScreenAd;

public interface AppOpenAdEventListener extends YandexFullScreenAd.Events {
}
