/*
 * Receives the result of one interstitial load request. It stores a loaded ad in
 * InterstitialManager.interstitialAd and clears loadingInterstitial on either outcome. The
 * StringCallback passed in hears "onAdLoaded" or "onAdFailedToLoad". A loaded ad gets a mode 0
 * InterstitialEventListener that reuses the same callback.
 */
package app.ads2;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import app.alarm.UiHelpers;
import app.util2.CommonUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadListener implements InterstitialAdLoadListener {
    public final Activity activity;
    public final Function1 callback;

    public InterstitialLoadListener(Activity activity, StringCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        Intrinsics.checkNotNullParameter(adRequestError, "adRequestError");
        CommonUtils.logInterstitialAd("yandex_inter_ad_log Interstitial ad failed to load with code " + adRequestError.getCode() + ": " + adRequestError.getDescription());
        // Drops any older ad as well, so a failed reload leaves nothing to show.
        InterstitialManager.interstitialAd = null;
        InterstitialManager.loadingInterstitial = false;
        UiHelpers.hideLoadingDialog();
        this.callback.invoke("onAdFailedToLoad");
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        CommonUtils.logInterstitialAd("yandex_inter_ad_log InterstitialAd Loaded:");
        InterstitialManager.interstitialAd = interstitialAd;
        InterstitialManager.loadingInterstitial = false;
        Function1 callback = this.callback;
        // The callback runs before the event listener is attached, and the ad is already stored in
        // interstitialAd when it does.
        callback.invoke("onAdLoaded");
        InterstitialEventListener interstitialAdEventListener = new InterstitialEventListener(this.activity, callback, 0);
        // Reads the static field, not the parameter, so if the callback replaced or cleared the
        // ad, the listener goes to that ad or nowhere.
        InterstitialAd interstitialAd_1 = InterstitialManager.interstitialAd;
        if (interstitialAd_1 != null) {
            interstitialAd_1.setAdEventListener(interstitialAdEventListener);
        }
    }
}
