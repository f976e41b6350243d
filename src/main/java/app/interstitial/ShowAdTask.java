/*
 * Performs the deferred show that the InterstitialManager show methods post to the main-thread
 * handler. When it runs, it marks an ad as showing and shows whatever ad the manager holds at that
 * moment. It then attaches an InterstitialContentCallback that carries the same activity, ad unit
 * id and caller callback, and that callback reports the later events. If the manager's ad was
 * cleared during the delay, nothing is shown and no callback is attached.
 */
package app.interstitial;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.functions.Function1;

public final class ShowAdTask implements Runnable {
    /**
     * The normal, quick and delayed show methods pass 0, 1 and 2. The default branch covers 2, and
     * each branch forwards its own number to the content callback.
     */
    public final int mode;
    public final Activity activity;
    /**
     * Despite its name, it receives every event string the content callback sends, including
     * impression and show failure.
     */
    public final Function1 dismissCallback;
    public final String admobId;

    public ShowAdTask(int mode, FragmentActivity activity, String admobId, Function1 dismissCallback) {
        this.mode = mode;
        this.activity = activity;
        this.dismissCallback = dismissCallback;
        this.admobId = admobId;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String admobId = this.admobId;
        Function1 dismissCallback = this.dismissCallback;
        Activity activity = this.activity;
        switch (mode) {
            case 0: {
                // Set before show, so any show request that arrives while the ad is up is refused
                // with "already_showing_ad".
                InterstitialManager.isShowing = true;
                InterstitialAd interstitialAd = InterstitialManager.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                }
                // The field is read again after show, so the callback is attached only to the ad
                // the manager still holds at this point.
                InterstitialAd interstitialAd2 = InterstitialManager.interstitialAd;
                if (interstitialAd2 != null) {
                    int callbackMode = 0;
                    interstitialAd2.setFullScreenContentCallback(new InterstitialContentCallback(callbackMode, activity, admobId, dismissCallback));
                    return;
                }
                return;
            }
            case 1: {
                // Same steps as mode 0, passing mode 1 on.
                InterstitialManager.isShowing = true;
                InterstitialAd interstitialAd3 = InterstitialManager.interstitialAd;
                if (interstitialAd3 != null) {
                    interstitialAd3.show(activity);
                }
                InterstitialAd interstitialAd4 = InterstitialManager.interstitialAd;
                if (interstitialAd4 != null) {
                    int callbackMode = 1;
                    interstitialAd4.setFullScreenContentCallback(new InterstitialContentCallback(callbackMode, activity, admobId, dismissCallback));
                    return;
                }
                return;
            }
            default: {
                // Same steps as mode 0, passing mode 2 on.
                InterstitialManager.isShowing = true;
                InterstitialAd interstitialAd5 = InterstitialManager.interstitialAd;
                if (interstitialAd5 != null) {
                    interstitialAd5.show(activity);
                }
                InterstitialAd interstitialAd6 = InterstitialManager.interstitialAd;
                if (interstitialAd6 != null) {
                    int callbackMode = 2;
                    interstitialAd6.setFullScreenContentCallback(new InterstitialContentCallback(callbackMode, activity, admobId, dismissCallback));
                    return;
                }
                return;
            }
        }
    }
}
