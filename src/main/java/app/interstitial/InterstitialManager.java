/*
 * Holds the one cached interstitial and the static flags and timestamps that decide whether it may
 * be shown. The load and content callbacks share this state. loadAd keeps at most one request in
 * flight and one ad in interstitialAd. The three show methods check premium, network and whether
 * any ad is already on screen, and only showInterstitialAd also enforces the two capping windows.
 * When an ad is ready they post a ShowAdTask to the main-thread handler, and otherwise they start
 * a load. The caller's Function1 always gets a string naming the outcome, either at once or later
 * from InterstitialContentCallback.
 */
package app.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.alarm.AlarmUtils;
import app.alarm.UiHelpers;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.openad.AppOpenAdManager;

import kotlin.jvm.functions.Function1;

import app.util2.CommonUtils;

import billing.BillingUtils;

public final class InterstitialManager {
    /**
     * Null until a load succeeds. It is cleared again at impression, dismissal, a failed load and
     * reset.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Set by ShowAdTask and the showed and impression events, and cleared at dismissal. While it
     * is true, all three show methods refuse.
     */
    public static boolean isShowing;
    public static boolean isLoading;
    /**
     * A millisecond timestamp read by the app-open capping check. reset sets it to 0.
     */
    public static long lastAppOpenTime;
    /**
     * A millisecond timestamp set at impression and again at dismissal, and read by the
     * interstitial capping check.
     */
    public static long lastShownTime;

    /**
     * UiHelpers.interstitialCapping when the class loaded. The checks below read that field itself,
     * which remote config (interstitial_capping) sets later.
     */
    public static final int interCapSeconds = UiHelpers.interstitialCapping;
    /**
     * Every delayed show is posted through this one Handler, so cancelPendingCallbacks and reset
     * can remove them all at once.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void loadAd(Activity activity, String admobId) {
        // Returns early if the activity is destroyed, the user is premium, an ad is already cached
        // or a request is already in flight.
        if (activity.isDestroyed() || BillingUtils.hasPremium || interstitialAd != null || isLoading) {
            return;
        }

        CommonUtils.logInterstitialAd("loadInterstitialAd: inter ad loading with id: " + admobId);
        // The flag is set before the asynchronous load, so a second call made before the result
        // arrives returns early.
        isLoading = true;
        InterstitialAd.load(activity, admobId, new AdRequest.Builder().build(), new InterstitialLoadCallback(0));
    }

    public static void cancelPendingCallbacks() {
        // Clear any pending callbacks from the handler
        UiHelpers.hideLoadingDialog();
        if (mainHandler != null) {
            // This removes only what was posted through this Handler instance, not other work on
            // the main looper.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
    public static void reset() {
        CommonUtils.logInterstitialAd("resetInterstitialAd called");

        interstitialAd = null;
        // With zeroed timestamps, secondsSince returns the full epoch seconds, so both capping
        // checks treat the last show as long past.
        lastAppOpenTime = 0L;
        lastShownTime = 0L;
        isShowing= false;
        isLoading = false;

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The Function1 gets an immediate reason string when nothing is shown. When a show is
     * scheduled, it gets the later event strings from InterstitialContentCallback instead.
     */
    public static void showInterstitialAd(FragmentActivity activity, Function1 callback) {
        String admobId = activity.getResources().getString(R.string.interstitial);

        // Both capping tests need strictly more elapsed seconds than the limit. With a 30 s
        // capping, 30 s since the last show fails and 31 s passes.
        if (!BillingUtils.hasPremium && AlarmUtils.isNetworkAvailable(activity) && !isShowing && !AppOpenAdManager.isShowingAd
                && secondsSince(lastShownTime) > UiHelpers.interstitialCapping && secondsSince(lastAppOpenTime) > UiHelpers.interstitialAndAppOpenCapping) {
            if (interstitialAd != null) {
                // Kept false while the show is pending. The dismissal, capping and no-ad paths set
                // it back to true.
                MainActivity.interstitialShown = false;
                UiHelpers.showLoadingDialog(activity);
                if (mainHandler != null) {
                    // The 900 ms delay leaves the loading dialog on screen before the ad covers
                    // it.
                    mainHandler.postDelayed(new ShowAdTask(0, activity, admobId, callback), 900L);
                }
            } else {
                // No ad ready yet: start loading one and report back
                UiHelpers.hideLoadingDialog();
                loadAd(activity, admobId);
                // This reads "ad_is_null_loading_true" when a load started or was already running.
                // Because premium is already ruled out and no ad is cached, "false" comes only
                // from a destroyed activity.
                callback.invoke("ad_is_null_loading_" + isLoading);
                MainActivity.interstitialShown = true;
                isShowing = false;
            }
        } else if (!AlarmUtils.isNetworkAvailable(activity)) {
            CommonUtils.logInterstitialAd("network_error");
            callback.invoke("network_error");
        } else if (BillingUtils.hasPremium) {
            CommonUtils.logInterstitialAd("is_premium");
            callback.invoke("is_premium");
        } else if (secondsSince(lastShownTime) <= UiHelpers.interstitialCapping) {
            CommonUtils.logInterstitialAd("inter_capping");
            callback.invoke("inter_capping");
            MainActivity.interstitialShown = true;
        } else if (isShowing) {
            CommonUtils.logInterstitialAd("already_showing_ad");
            callback.invoke("already_showing_ad");
        } else if (secondsSince(lastAppOpenTime) <= UiHelpers.interstitialAndAppOpenCapping) {
            CommonUtils.logInterstitialAd("app_open_capping");
            callback.invoke("app_open_capping");
        } else {
            // Only the app-open ad on screen stopped it.
            callback.invoke("app_open_showing");
        }
    }

    public static void showInterstitialAdQuick(FragmentActivity activity, Function1 callback) {
        String admobId = activity.getResources().getString(R.string.interstitial);

        CommonUtils.logInterstitialAd("alreadyShowingAd = " + isShowing + "\nAppOpenManager.isShowingAd = " + AppOpenAdManager.isShowingAd);

        // Unlike showInterstitialAd, this condition has no capping tests, so an ad can follow the
        // previous one immediately.
        if (!BillingUtils.hasPremium && AlarmUtils.isNetworkAvailable(activity) && !isShowing && !AppOpenAdManager.isShowingAd) {
            if (interstitialAd != null) {
                // Shown without the loading dialog and after a shorter delay
                MainActivity.interstitialShown = false;
                if (mainHandler != null) {
                    // The shorter 200 ms delay needs no loading dialog to cover it.
                    mainHandler.postDelayed(new ShowAdTask(1, activity, admobId, callback), 200L);
                }
            } else {
                // No ad ready yet: start loading one and report back
                UiHelpers.hideLoadingDialog();
                loadAd(activity, admobId);
                callback.invoke("ad_is_null_loading_" + isLoading);
                MainActivity.interstitialShown = true;
                isShowing = false;
            }
        } else if (!AlarmUtils.isNetworkAvailable(activity)) {
            CommonUtils.logInterstitialAd("network_error");
            callback.invoke("network_error");
        } else if (BillingUtils.hasPremium) {
            CommonUtils.logInterstitialAd("is_premium");
            callback.invoke("is_premium");
        } else if (secondsSince(lastShownTime) <= UiHelpers.interstitialCapping) {
            CommonUtils.logInterstitialAd("inter_capping");
            callback.invoke("inter_capping");
            MainActivity.interstitialShown = true;
        } else if (isShowing) {
            CommonUtils.logInterstitialAd("already_showing_ad");
            callback.invoke("already_showing_ad");
        } else if (secondsSince(lastAppOpenTime) <= UiHelpers.interstitialAndAppOpenCapping) {
            CommonUtils.logInterstitialAd("app_open_capping");
            callback.invoke("app_open_capping");
        } else {
            // Only the app-open ad on screen stopped it.
            callback.invoke("app_open_showing");
        }
    }

    /**
     * Same checks as the quick variant, but the splash's timerAction receives the result. Uses mode 2
     * and the 900 ms dialog delay.
     */
    public static void showInterstitialAdDelayed(FragmentActivity activity, Function1 timerAction) {
        String admobId = activity.getResources().getString(R.string.interstitial);

        // No capping tests are applied here either, but the loading dialog is shown during the
        // wait.
        if (!BillingUtils.hasPremium && AlarmUtils.isNetworkAvailable(activity) && !isShowing && !AppOpenAdManager.isShowingAd) {
            if (interstitialAd != null) {
                MainActivity.interstitialShown = false;
                UiHelpers.showLoadingDialog(activity);
                if (mainHandler != null) {
                    mainHandler.postDelayed(new ShowAdTask(2, activity, admobId, timerAction), 900L);
                }
            } else {
                // No ad ready yet: start loading one and report back
                UiHelpers.hideLoadingDialog();
                loadAd(activity, admobId);
                timerAction.invoke("ad_is_null_loading_" + isLoading);
                MainActivity.interstitialShown = true;
                isShowing = false;
            }
        } else if (!AlarmUtils.isNetworkAvailable(activity)) {
            CommonUtils.logInterstitialAd("network_error");
            timerAction.invoke("network_error");
        } else if (BillingUtils.hasPremium) {
            CommonUtils.logInterstitialAd("is_premium");
            timerAction.invoke("is_premium");
        } else if (secondsSince(lastShownTime) <= UiHelpers.interstitialCapping) {
            CommonUtils.logInterstitialAd("inter_capping");
            timerAction.invoke("inter_capping");
            MainActivity.interstitialShown = true;
        } else if (isShowing) {
            CommonUtils.logInterstitialAd("already_showing_ad");
            timerAction.invoke("already_showing_ad");
        } else if (secondsSince(lastAppOpenTime) <= UiHelpers.interstitialAndAppOpenCapping) {
            CommonUtils.logInterstitialAd("app_open_capping");
            timerAction.invoke("app_open_capping");
        } else {
            // Only the app-open ad on screen stopped it.
            timerAction.invoke("app_open_showing");
        }
    }

    /**
     * Returns whole seconds from a millisecond timestamp to now, truncated toward zero.
     */
    public static int secondsSince(long timestamp) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A gap of 30999 ms gives 30. A timestamp ahead of the clock gives a negative count, which
        // the capping checks treat as still within the window.
        return (int) TimeUnit.MILLISECONDS.toSeconds(currentTime - timestamp);
    }
}
