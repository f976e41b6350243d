package app.ads2;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import app.util2.CommonUtils;
import kotlin.jvm.functions.Function1;

/**
 * Events of the first banner slot that BannerAdManager.loadBanner fills: a loaded banner goes to
 * bannerCallback, and the caller's callback gets a status string.
 */
public final class BannerLoadListener implements BannerAdEventListener {
    public final Function1 callback;

    public BannerLoadListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        BannerAdManager.isBannerLoading = false;
        BannerCallback listener = BannerAdManager.bannerCallback;
        if (listener != null && BannerAdManager.bannerView != null) {
            listener.onBannerLoaded(BannerAdManager.bannerView);
        }
        this.callback.invoke("inner native loaded");
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        CommonUtils.logBannerAd("yandex_native_ad_log failed to load with error = " + error.getDescription());
        // The failed view is dropped, so the next loadBanner requests a new one.
        BannerAdManager.bannerView = null;
        BannerAdManager.isBannerLoading = false;
        this.callback.invoke("inner native network error");
    }

    @Override
    public void onAdClicked() {
        BannerCallback listener = BannerAdManager.bannerCallback;
        if (listener != null) {
            listener.onBannerClicked();
        }
    }

    @Override
    public void onLeftApplication() {
    }

    @Override
    public void onReturnedToApplication() {
    }

    @Override
    public void onImpression(ImpressionData impressionData) {
    }
}
