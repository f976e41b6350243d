/*
 * Passes a consent form dismissal on to the stored listener by calling its e method, and ignores
 * the FormError, including null.
 */
package app.alarm;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final com.monetization.ads.exo.offline.g_2 listener;

    public ConsentDismissListener(com.monetization.ads.exo.offline.g_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentFormDismissed(FormError ignored) {
        com.monetization.ads.exo.offline.g_2 listener = this.listener;
        listener.e();
    }
}
