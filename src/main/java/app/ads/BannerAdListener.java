/*
 * Routes one listener class's ad callbacks either to the exit-screen banner or to the native ad,
 * chosen by the kind given at construction. Each callback first updates static state: ExitBanner's
 * view, request and flags for kind 0, or NativeAdHelper's cached ad and flags otherwise. It then
 * forwards the event to the matching listener on the AdManager singleton, if one is registered.
 * ExitBanner.loadBanner attaches it with kind 0, so its guard depends on the resets made here.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.gardevex.antitheftalarm.ui.fragments.ExitFragment;
import com.gardevex.antitheftalarm.utils.MyApplication;

import app.nativead.NativeAdHelper;
import app.nativead.NativeAdListener;
import app.telemetry.AdManager;
import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

/** Kind 0 serves the exit screen banner, any other kind the native ad. */
public final class BannerAdListener extends AdListener {
    /**
     * Read by every callback's switch; 0 selects the exit-banner branch and every other value
     * falls to the native-ad default branch.
     */
    public final int kind;

    public BannerAdListener(int kind) {
        this.kind = kind;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                // Throws NullPointerException on a null error before any state is touched.
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                super.onAdFailedToLoad(loadAdError);
                AdManager adManager = MyApplication.lock;
                // The registered exit listener is cast to ExitFragment, so any other
                // implementation stored there throws ClassCastException at this call.
                ExitBannerCallback exitListener = AdManager.getInstance().exitListener;
                if (exitListener != null) {
                    ((ExitFragment) exitListener).onExitBannerFailed();
                }
                Log.d("exit_banner__ad_log", "onAdFailedToLoad: failed to load with error = " + loadAdError.getMessage());
                Log.d("exit_banner__ad_log", "onAdFailedToLoad: listener is " + AdManager.getInstance().exitListener);
                // Clearing the view, request and both flags makes ExitBanner.loadBanner's guard
                // pass on its next call, so a fresh AdView and request are built for a retry.
                ExitBanner.adView = null;
                ExitBanner.adRequest = null;
                ExitBanner.adLoading = false;
                ExitBanner.adLoaded = false;
                return;
            default:
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                int code = loadAdError.getCode();
                AdError cause = loadAdError.getCause();
                String message = loadAdError.getMessage();
                CommonUtils.logNativeAd("Failed to load due to : ErrorCode = " + code + " && ErrorCause = " + cause + " && ErrorMessage = " + message);
                // The helper flags are reset before the listener runs, so anything the listener
                // starts from onNativeAdFailedToLoad already sees loading as false.
                NativeAdHelper.loading = false;
                NativeAdHelper.loadFailed = false;
                AdManager nativeAdManager = MyApplication.lock;
                NativeAdListener nativeAdListener = AdManager.getInstance().nativeListener;
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdFailedToLoad();
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        switch (this.kind) {
            case 0:
                super.onAdImpression();
                // After an impression the shown view is dropped and both flags cleared, so the
                // next loadBanner call creates a new AdView; adRequest is left as it was.
                ExitBanner.adView = null;
                ExitBanner.adLoading = false;
                ExitBanner.adLoaded = false;
                Log.d("exit_banner__ad_log", "onAdImpression: Exit Screen Banner Ad Impression");
                return;
            default:
                super.onAdImpression();
                CommonUtils.logNativeAd("Native ad Impression");
                // Dropping the cached ad means a later onAdLoaded forwards nothing until a new ad
                // is stored in cachedAd.
                NativeAdHelper.cachedAd = null;
                NativeAdHelper.loading = false;
                NativeAdHelper.loadFailed = false;
                AdManager adManager = MyApplication.lock;
                NativeAdListener nativeAdListener = AdManager.getInstance().nativeListener;
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdImpression();
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0:
                super.onAdLoaded();
                // While adLoaded stays true, loadBanner skips creating another view; only a
                // failure or impression clears it again.
                ExitBanner.adLoaded = true;
                ExitBanner.adLoading = false;
                AdManager adManager = MyApplication.lock;
                ExitBannerCallback exitListener = AdManager.getInstance().exitListener;
                if (exitListener != null) {
                    // Hands the fragment the same static AdView that loadBanner created and
                    // started loading.
                    AdView adView = ExitBanner.adView;
                    ((ExitFragment) exitListener).showExitBanner(adView);
                }
                Log.d("exit_banner__ad_log", "onAdLoaded: Exit Screen Banner Ad Loaded");
                return;
            default:
                super.onAdLoaded();
                NativeAdHelper.loadFailed = true;
                CommonUtils.logNativeAd("Native Ad loaded");
                // This callback receives no ad object, so the ad forwarded is whatever
                // NativeAdHelper.cachedAd holds; when it is null, no listener is called.
                NativeAd nativeAd = NativeAdHelper.cachedAd;
                if (nativeAd != null) {
                    AdManager nativeAdManager = MyApplication.lock;
                    NativeAdListener nativeAdListener = AdManager.getInstance().nativeListener;
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdLoaded(nativeAd);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
