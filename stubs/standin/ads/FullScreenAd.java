// Shared part of the AdMob full-screen stand-ins (interstitial, app-open, rewarded): an ad is shown once
// as a plain "Ad" dialog, and each event goes to the FullScreenContentCallback set when it happens.
package standin.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** A second show, or one over an activity going away, fails; beforeDismissed runs as the dialog closes. */
    protected final void showOnce(Activity activity, Runnable beforeDismissed) {
        if (shown) {
            PlainAds.post(() -> failed(1, "The ad has already been shown."));
            return;
        }
        shown = PlainAds.showDialog(activity, () -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        }, () -> {
            beforeDismissed.run();
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        if (!shown) {
            PlainAds.post(() -> failed(3, "The app must be in the foreground to show the ad."));
        }
    }

    private void failed(int code, String message) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(code, message, "com.google.android.gms.ads"));
        }
    }
}
