/*
 * Reacts to each stage of a shown interstitial by updating the shared static state in
 * InterstitialManager and passing an event string to the caller's Function1. ShowAdTask attaches
 * it after calling show and passes in the activity and ad unit id, so a replacement ad can be
 * requested when this one closes. The showed and impression events set isShowing, and impression
 * also drops the cached ad and stamps lastShownTime, which the capping check reads. Dismissal
 * clears isShowing, stamps the time again and starts the next load. A show failure drops every
 * task still waiting on the manager's handler.
 */
package app.interstitial;

import android.app.Activity;

import app.alarm.UiHelpers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

import app.util2.CommonUtils;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    /**
     * Chooses one of three switch branches. ShowAdTask passes 0, 1 or 2, and in every handler all
     * branches run the same steps.
     */
    public final int mode;
    /**
     * Receives "on_impression", "on_dismissed" or "failedToShow". The showed event sends nothing
     * to it.
     */
    public final Function1 callback;
    /**
     * The activity and ad unit id are used only to request the next ad through
     * InterstitialManager.loadAd after dismissal.
     */
    public final Activity activity;
    public final String admobId;

    public InterstitialContentCallback(int mode, Activity activity, String admobId, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.activity = activity;
        this.admobId = admobId;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int mode = this.mode;
        Function1 callback = this.callback;
        String admobId = this.admobId;
        Activity activity = this.activity;
        switch (mode) {
            case 0: {
                InterstitialAd interstitialAd = InterstitialManager.interstitialAd;
                // Clearing isShowing lets the next show request get past its already-showing
                // check.
                InterstitialManager.isShowing = false;
                super.onAdDismissedFullScreenContent();
                CommonUtils.logInterstitialAd("onAdDismissedFullScreenContent: Interstitial onAdDismissedFullScreenContent called");
                // The cached ad must be null before loadAd is called, because loadAd returns early
                // while an ad is held. Swapping these two steps would stop the replacement load.
                InterstitialManager.interstitialAd = null;
                // This overwrites the impression stamp, so the interstitial capping window runs
                // from when the ad closed. With a 60 s capping and an ad left open for 15 s, the
                // next show is allowed 60 s after closing, not 45.
                InterstitialManager.lastShownTime = Calendar.getInstance().getTimeInMillis();
                UiHelpers.hideLoadingDialog();
                // loadAd still skips the request if the activity is destroyed, the user is premium
                // or a load is already running.
                InterstitialManager.loadAd(activity, admobId);
                MainActivity.interstitialShown = true;
                // The caller is invoked last, after the flags are reset, so a new show request
                // made from inside it sees the ad as closed.
                callback.invoke("on_dismissed");
                return;
            }
            case 1: {
                // Same steps as mode 0.
                InterstitialAd interstitialAd2 = InterstitialManager.interstitialAd;
                InterstitialManager.isShowing = false;
                super.onAdDismissedFullScreenContent();
                CommonUtils.logInterstitialAd("onAdDismissedFullScreenContent: Interstitial onAdDismissedFullScreenContent called");
                InterstitialManager.interstitialAd = null;
                InterstitialManager.lastShownTime = Calendar.getInstance().getTimeInMillis();
                UiHelpers.hideLoadingDialog();
                InterstitialManager.loadAd(activity, admobId);
                MainActivity.interstitialShown = true;
                callback.invoke("on_dismissed");
                return;
            }
            default: {
                // Same steps as mode 0.
                InterstitialAd interstitialAd3 = InterstitialManager.interstitialAd;
                InterstitialManager.isShowing = false;
                super.onAdDismissedFullScreenContent();
                CommonUtils.logInterstitialAd("onAdDismissedFullScreenContent: Interstitial onAdDismissedFullScreenContent called");
                InterstitialManager.interstitialAd = null;
                InterstitialManager.lastShownTime = Calendar.getInstance().getTimeInMillis();
                UiHelpers.hideLoadingDialog();
                InterstitialManager.loadAd(activity, admobId);
                MainActivity.interstitialShown = true;
                callback.invoke("on_dismissed");
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int mode = this.mode;
        Function1 callback = this.callback;
        switch (mode) {
            case 0: {
                super.onAdFailedToShowFullScreenContent(adError);
                InterstitialAd interstitialAd = InterstitialManager.interstitialAd;
                // This also hides the loading dialog. Because removeCallbacksAndMessages(null)
                // runs on the shared handler, it drops every ShowAdTask still waiting, not only
                // the one that failed.
                InterstitialManager.cancelPendingCallbacks();
                UiHelpers.hideLoadingDialog();
                CommonUtils.logInterstitialAd("onAdFailedToShowFullScreenContent: Interstitial onAdFailedToShowFullScreenContent called with error: " + adError.getMessage());
                // Only the event string goes to the caller. The SDK error message goes to the log
                // only.
                callback.invoke("failedToShow");
                return;
            }
            case 1: {
                super.onAdFailedToShowFullScreenContent(adError);
                InterstitialAd interstitialAd2 = InterstitialManager.interstitialAd;
                InterstitialManager.cancelPendingCallbacks();
                UiHelpers.hideLoadingDialog();
                CommonUtils.logInterstitialAd("onAdFailedToShowFullScreenContent: Interstitial onAdFailedToShowFullScreenContent called with error: " + adError.getMessage());
                callback.invoke("failedToShow");
                return;
            }
            default: {
                super.onAdFailedToShowFullScreenContent(adError);
                InterstitialAd interstitialAd3 = InterstitialManager.interstitialAd;
                InterstitialManager.cancelPendingCallbacks();
                UiHelpers.hideLoadingDialog();
                CommonUtils.logInterstitialAd("onAdFailedToShowFullScreenContent: Interstitial onAdFailedToShowFullScreenContent called with error: " + adError.getMessage());
                callback.invoke("failedToShow");
                return;
            }
        }
    }

    @Override
    public final void onAdImpression() {
        int mode = this.mode;
        Function1 callback = this.callback;
        switch (mode) {
            case 0: {
                super.onAdImpression();
                InterstitialManager.isShowing = true;
                // Once the cached ad is nulled at impression, a second show request finds no ad
                // and starts a load instead of reusing this one.
                InterstitialManager.interstitialAd = null;
                // This is the first capping stamp. Dismissal overwrites it later.
                InterstitialManager.lastShownTime = Calendar.getInstance().getTimeInMillis();
                CommonUtils.logInterstitialAd("onAdImpression: Interstitial onAdImpression called");
                // This hides the dialog shown during the pre-show delay, because the ad is now on
                // screen.
                UiHelpers.hideLoadingDialog();
                callback.invoke("on_impression");
                return;
            }
            case 1: {
                super.onAdImpression();
                InterstitialManager.isShowing = true;
                InterstitialManager.interstitialAd = null;
                InterstitialManager.lastShownTime = Calendar.getInstance().getTimeInMillis();
                CommonUtils.logInterstitialAd("onAdImpression: Interstitial onAdImpression called");
                UiHelpers.hideLoadingDialog();
                callback.invoke("on_impression");
                return;
            }
            default: {
                super.onAdImpression();
                InterstitialManager.isShowing = true;
                InterstitialManager.interstitialAd = null;
                InterstitialManager.lastShownTime = Calendar.getInstance().getTimeInMillis();
                CommonUtils.logInterstitialAd("onAdImpression: Interstitial onAdImpression called");
                UiHelpers.hideLoadingDialog();
                callback.invoke("on_impression");
                return;
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (mode) {
            case 0: {
                super.onAdShowedFullScreenContent();
                // The ad is marked as showing as soon as the SDK reports it on screen, before the
                // impression arrives.
                InterstitialManager.isShowing = true;
                return;
            }
            case 1: {
                super.onAdShowedFullScreenContent();
                InterstitialManager.isShowing = true;
                return;
            }
            default: {
                super.onAdShowedFullScreenContent();
                InterstitialManager.isShowing = true;
                return;
            }
        }
    }
}
