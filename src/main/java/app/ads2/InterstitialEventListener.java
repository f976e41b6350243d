/*
 * Handles the display events of an interstitial ad in one of three modes fixed at construction.
 * Mode 0 is attached by InterstitialLoadListener right after a load, mode 1 by
 * ShowInterstitialContinuation when the ad is shown, and any other value takes the default branch.
 * Every mode sets showingInterstitial while the ad is up and clears the shared interstitialAd on
 * impression. On dismissal every mode allows app-open ads again, starts a new load with its own
 * StringCallback and reports to the caller's callback. The modes differ in the strings sent and in
 * whether the close time is recorded for capping.
 */
package app.ads2;

import android.app.Activity;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.Calendar;

import app.alarm.UiHelpers;
import app.util2.CommonUtils;

import billing.BillingUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialEventListener implements InterstitialAdEventListener {
    /**
     * 0, 1 or anything else; selects the branch in every callback below.
     */
    public final int mode;
    public final Activity activity;
    /**
     * Receives status strings: "onAdImpressionOrDismissed" in mode 0, "ad_impression" or "dismiss"
     * in mode 1, and "dismiss" in the default mode.
     */
    public final Function1 callback;

    public InterstitialEventListener(Activity activity, Function1 callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        // All three branches log the same text.
        switch (this.mode) {
            case 0:
                CommonUtils.logInterstitialAd("yandex_inter_ad_log Interstitial ad clicked");
                return;
            case 1:
                CommonUtils.logInterstitialAd("yandex_inter_ad_log Interstitial ad clicked");
                return;
            default:
                CommonUtils.logInterstitialAd("yandex_inter_ad_log Interstitial ad clicked");
                return;
        }
    }

    @Override
    public final void onAdDismissed() {
        int mode = this.mode;
        Function1 callback = this.callback;
        Activity activity = this.activity;
        // Each branch builds a fresh loader and InterstitialLoadListener, so the reloaded ad gets
        // a new mode 0 listener once it arrives.
        switch (mode) {
            case 0:
                CommonUtils.logInterstitialAd("yandex_inter_ad_log Interstitial ad dismissed");
                // Allows app-open ads again now that the interstitial has closed.
                AppOpenAdManager.appOpenAllowed = true;
                InterstitialManager.showingInterstitial = false;
                String string = activity.getString(R.string.yandex_inter_id);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                StringCallback reloadCallback = StringCallback.afterPreloadedDismiss;
                // Premium users skip the request, but the reload callback still hears
                // "onAdFailedToLoad" so it takes its failure path.
                if (!BillingUtils.hasPremium) {
                    CommonUtils.logInterstitialAd("yandex_inter_ad_log InterstitialAd: CALLED with Id: ".concat(string));
                    // Set before loadAd so showInterstitial will not start a second load
                    // meanwhile; InterstitialLoadListener clears it on both outcomes.
                    InterstitialManager.loadingInterstitial = true;
                    AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(string).build();
                    InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(activity);
                    interstitialAdLoader.setAdLoadListener(new InterstitialLoadListener(activity, reloadCallback));
                    interstitialAdLoader.loadAd(adRequestConfiguration);
                    InterstitialManager.showingInterstitial = false;
                } else {
                    reloadCallback.invoke("onAdFailedToLoad");
                }
                UiHelpers.hideLoadingDialog();
                UiHelpers.hideLoadingDialog();
                // Mode 0 sends this same string on impression and on dismissal, so its callback
                // cannot tell them apart.
                callback.invoke("onAdImpressionOrDismissed");
                return;
            case 1:
                // Unlike mode 0, this branch records lastShownTime, so an ad shown through
                // showInterstitial starts the capping interval.
                CommonUtils.logInterstitialAd("yandex Interstitial ad dismissed");
                AppOpenAdManager.appOpenAllowed = true;
                InterstitialManager.showingInterstitial = false;
                // Records when the ad closed. showInterstitial will not show again until more than
                // UiHelpers.interstitialCapping seconds have passed since this time.
                InterstitialManager.lastShownTime = Calendar.getInstance().getTimeInMillis();
                Calendar.getInstance().getTimeInMillis();
                String string_2 = activity.getString(R.string.yandex_inter_id);
                Intrinsics.checkNotNullExpressionValue(string_2, "getString(...)");
                // Mode 0 reloads with afterPreloadedDismiss, mode 1 with afterShownDismiss and the
                // default branch with afterDirectShowDismiss, so each path reacts to the reload
                // result in its own way.
                StringCallback reloadCallback_2 = StringCallback.afterShownDismiss;
                if (!BillingUtils.hasPremium) {
                    CommonUtils.logInterstitialAd("yandex_inter_ad_log InterstitialAd: CALLED with Id: ".concat(string_2));
                    InterstitialManager.loadingInterstitial = true;
                    AdRequestConfiguration adRequestConfiguration_2 = new AdRequestConfiguration.Builder(string_2).build();
                    InterstitialAdLoader interstitialAdLoader_2 = new InterstitialAdLoader(activity);
                    interstitialAdLoader_2.setAdLoadListener(new InterstitialLoadListener(activity, reloadCallback_2));
                    interstitialAdLoader_2.loadAd(adRequestConfiguration_2);
                    InterstitialManager.showingInterstitial = false;
                } else {
                    reloadCallback_2.invoke("onAdFailedToLoad");
                }
                UiHelpers.hideLoadingDialog();
                // Tells the caller the ad has closed so it can continue.
                callback.invoke("dismiss");
                return;
            // Same steps as mode 1 apart from the log text and the reload callback.
            default:
                CommonUtils.logInterstitialAd("yandex_inter_ad_log Interstitial ad dismissed");
                AppOpenAdManager.appOpenAllowed = true;
                InterstitialManager.showingInterstitial = false;
                InterstitialManager.lastShownTime = Calendar.getInstance().getTimeInMillis();
                Calendar.getInstance().getTimeInMillis();
                String string_3 = activity.getString(R.string.yandex_inter_id);
                Intrinsics.checkNotNullExpressionValue(string_3, "getString(...)");
                StringCallback reloadCallback_3 = StringCallback.afterDirectShowDismiss;
                if (!BillingUtils.hasPremium) {
                    CommonUtils.logInterstitialAd("yandex_inter_ad_log InterstitialAd: CALLED with Id: ".concat(string_3));
                    InterstitialManager.loadingInterstitial = true;
                    AdRequestConfiguration adRequestConfiguration_3 = new AdRequestConfiguration.Builder(string_3).build();
                    InterstitialAdLoader interstitialAdLoader_3 = new InterstitialAdLoader(activity);
                    interstitialAdLoader_3.setAdLoadListener(new InterstitialLoadListener(activity, reloadCallback_3));
                    interstitialAdLoader_3.loadAd(adRequestConfiguration_3);
                    InterstitialManager.showingInterstitial = false;
                } else {
                    reloadCallback_3.invoke("onAdFailedToLoad");
                }
                UiHelpers.hideLoadingDialog();
                callback.invoke("dismiss");
                return;
        }
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        // Only the null check runs; neither the shared flags nor the callback are touched.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(adError, "p0");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(adError, "adError");
                return;
            default:
                Intrinsics.checkNotNullParameter(adError, "adError");
                return;
        }
    }

    @Override
    public final void onAdImpression(ImpressionData impressionData) {
        int mode = this.mode;
        Function1 callback = this.callback;
        switch (mode) {
            case 0:
                CommonUtils.logInterstitialAd("yandex_inter_ad_log Inter Ad Impression:");
                // Dropping the ad on impression means a showInterstitial call after the ad closes
                // finds no ad and starts a load instead.
                InterstitialManager.interstitialAd = null;
                InterstitialManager.showingInterstitial = true;
                // The callback runs before the loading dialog is hidden.
                callback.invoke("onAdImpressionOrDismissed");
                UiHelpers.hideLoadingDialog();
                return;
            case 1:
                CommonUtils.logInterstitialAd("yandex_inter_ad_log Inter Ad Impression:");
                InterstitialManager.interstitialAd = null;
                InterstitialManager.showingInterstitial = true;
                // Mode 1 reports "ad_impression" here and "dismiss" when the ad closes.
                callback.invoke("ad_impression");
                UiHelpers.hideLoadingDialog();
                return;
            default:
                CommonUtils.logInterstitialAd("yandex_inter_ad_log Inter Ad Impression:");
                InterstitialManager.interstitialAd = null;
                InterstitialManager.showingInterstitial = true;
                // The default mode sends "dismiss" here as well as on close, so its callback can
                // hear "dismiss" both at impression and at close.
                callback.invoke("dismiss");
                UiHelpers.hideLoadingDialog();
                return;
        }
    }

    @Override
    public final void onAdShown() {
        // Same in every mode: an ad on screen makes showInterstitial and showLoadedInterstitial
        // return early.
        switch (this.mode) {
            case 0:
                CommonUtils.logInterstitialAd("yandex_inter_ad_log Interstitial ad shown");
                InterstitialManager.showingInterstitial = true;
                return;
            case 1:
                CommonUtils.logInterstitialAd("yandex_inter_ad_log Interstitial ad shown");
                InterstitialManager.showingInterstitial = true;
                return;
            default:
                CommonUtils.logInterstitialAd("yandex_inter_ad_log Interstitial ad shown");
                InterstitialManager.showingInterstitial = true;
                return;
        }
    }
}
