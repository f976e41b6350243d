/*
 * Starts a single 300 by 250 exit-screen banner load into static fields shared with
 * BannerAdListener, which later updates them from the load callbacks. Premium users and offline
 * devices get an immediate failure through the exit listener instead.
 */
package app.ads;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.alarm.AlarmUtils;
import app.telemetry.AdManager;

import billing.BillingUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gardevex.antitheftalarm.ui.fragments.ExitFragment;
import com.gardevex.antitheftalarm.utils.MyApplication;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExitBanner {
    public static AdView adView;
    public static AdRequest adRequest = null;
    public static boolean adLoaded = false;
    public static boolean adLoading = false;

    public static void loadBanner(FragmentActivity activity, String adID) {
        // Either condition reports failure at once through the exit listener, so the fragment is
        // not left waiting for a load that never starts.
        if (BillingUtils.hasPremium || !AlarmUtils.isNetworkAvailable(activity)) {
            AdManager adManager = MyApplication.lock;
            ExitBannerCallback exitListener = AdManager.getInstance().exitListener;
            if (exitListener != null) {
                ((ExitFragment) exitListener).onExitBannerFailed();
            }
        } else {
            // A new load starts only when no view exists and nothing is loading or loaded;
            // BannerAdListener clears all three after a failure or an impression.
            if (adView == null && !adLoading && !adLoaded) {
                adRequest = new AdRequest.Builder().build();
                AdView newAdView = new AdView(activity);
                adView = newAdView;
                newAdView.setAdUnitId(adID);
                Log.d("exit_banner__ad_log", "Load exit banner called with: ".concat(adID));
                AdSize adSize = new AdSize(300, 250);
                if (adView != null) {
                    adView.setAdSize(adSize);
                }
                // The flags are set before loadAd, so a repeated loadBanner call during the load
                // sees adLoading and skips creating a second view.
                adLoading = true;
                adLoaded = false;
                AdView loadingView = adView;
                if (loadingView != null) {
                    AdRequest request = adRequest;
                    Intrinsics.checkNotNull(request);
                    loadingView.loadAd(request);
                }
            }
            // Runs even when the guard skipped the load, each time replacing the current view's
            // listener with a new kind-0 BannerAdListener.
            AdView currentView = adView;
            if (currentView != null) {
                currentView.setAdListener(new BannerAdListener(0));
            }
        }
    }
}
