// Shared part of the Yandex full-screen stand-ins (interstitial, app-open): an ad is shown once as a
// plain "Ad" dialog, and each event goes to the listener set when it happens.
package standin.ads;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public abstract class YandexFullScreenAd {
    /** The events of a shown ad: AppOpenAdEventListener and InterstitialAdEventListener are these. */
    public interface Events {
        void onAdShown();

        void onAdFailedToShow(AdError error);

        void onAdDismissed();

        void onAdClicked();

        void onAdImpression(ImpressionData impressionData);
    }

    private Events listener;
    private boolean shown;

    /** Events go to the listener set when they happen, so one set right after show() hears them all; null stops them. */
    protected final void listen(Events listener) {
        this.listener = listener;
    }

    /** An ad is shown once; a second show, or one over an activity going away, fails. */
    public void show(Activity activity) {
        if (!shown) {
            shown = PlainAds.showDialog(activity, () -> {
                if (listener != null) {
                    listener.onAdShown();
                    listener.onAdImpression(new ImpressionData());
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            });
            if (shown) {
                return;
            }
        }
        String reason = shown ? "Ad has already been shown" : "Activity is finishing";
        PlainAds.post(() -> {
            if (listener != null) {
                listener.onAdFailedToShow(new AdError(reason));
            }
        });
    }
}
