/*
 * Reacts to the display events of an app-open ad. While the ad is on screen it sets the shared
 * showingInterstitial flag so interstitials hold back; when the ad closes or fails to show it
 * detaches itself, drops the static loadedAd and asks the manager to load a fresh one.
 */
package app.ads2;

import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenEventListener implements AppOpenAdEventListener {
    public final AppOpenAdManager manager;

    public AppOpenEventListener(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissed() {
        // Clearing the flag lets InterstitialManager.showInterstitial pass its showing check
        // again.
        InterstitialManager.showingInterstitial = false;
        Calendar.getInstance().getTimeInMillis();
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.getClass();
        AppOpenAd appOpenAd = AppOpenAdManager.loadedAd;
        if (appOpenAd != null) {
            // Detaching first means the old ad no longer reports to this listener once it is
            // dropped.
            appOpenAd.setAdEventListener(null);
        }
        AppOpenAdManager.loadedAd = null;
        appOpenAdManager.loadAd();
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        AppOpenAd appOpenAd = AppOpenAdManager.loadedAd;
        if (appOpenAd != null) {
            appOpenAd.setAdEventListener(null);
        }
        AppOpenAdManager.loadedAd = null;
        this.manager.loadAd();
    }

    @Override
    public final void onAdImpression(ImpressionData impressionData) {
    }

    @Override
    public final void onAdShown() {
        InterstitialManager.showingInterstitial = true;
    }
}
