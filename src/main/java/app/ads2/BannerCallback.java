/*
 * Receives the outcome of a banner load: failure, click, or the loaded view.
 */
package app.ads2;

import com.yandex.mobile.ads.banner.BannerAdView;

public interface BannerCallback {
    void onBannerFailed();

    void onBannerClicked();

    void onBannerLoaded(BannerAdView BannerAdView);
}
