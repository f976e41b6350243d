/*
 * Receives the outcome of the load that InterstitialManager.loadAd starts and writes it into the
 * manager's static fields. Success stores the ad for the next show request, and failure leaves the
 * slot empty. Both paths clear isLoading, which loadAd checks, so another load can start
 * afterwards.
 */
package app.interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.util2.CommonUtils;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * loadAd passes 0. Both switch branches act the same.
     */
    public final int mode;

    public InterstitialLoadCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Replaces the cached ad with the loaded one and ends the loading state. onAdLoaded calls it
     * for every mode.
     */
    public final void handleLoaded(InterstitialAd interstitialAd) {
        switch (mode) {
            case 0: {
                CommonUtils.logInterstitialAd("onAdLoaded: Inter  Ad Loaded");
                InterstitialManager.interstitialAd = interstitialAd;
                InterstitialManager.isLoading = false;
                return;
            }
            default: {
                CommonUtils.logInterstitialAd("onAdLoaded: Inter  Ad Loaded");
                InterstitialManager.interstitialAd = interstitialAd;
                InterstitialManager.isLoading = false;
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                String message = loadAdError.getMessage();
                // The SDK's own error message is logged before the fixed failure line.
                CommonUtils.logInterstitialAd(message);
                CommonUtils.logInterstitialAd("loadInterstitialAd  Ad failed to load");
                InterstitialManager.interstitialAd = null;
                // Clearing isLoading here is required, because loadAd refuses to start while it is
                // true. Without this step, a failed load would block every retry.
                InterstitialManager.isLoading = false;
                return;
            }
            default: {
                String message2 = loadAdError.getMessage();
                CommonUtils.logInterstitialAd(message2);
                CommonUtils.logInterstitialAd("loadInterstitialAd  Ad failed to load");
                InterstitialManager.interstitialAd = null;
                InterstitialManager.isLoading = false;
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                handleLoaded(interstitialAd);
                return;
            }
            default: {
                handleLoaded(interstitialAd);
                return;
            }
        }
    }
}
