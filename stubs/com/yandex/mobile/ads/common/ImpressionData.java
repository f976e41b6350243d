// Stand-in for the Yandex mobile ads SDK (not served): ImpressionData, what an impression reports (the app only receives it).
package com.yandex.mobile.ads.common;

public final class ImpressionData {
}
