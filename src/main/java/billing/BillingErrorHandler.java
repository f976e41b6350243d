/*
 * Reacts to billing error types reported for a given activity. Client start-up failures are only
 * logged. Acknowledgement failures refresh premium status, relaunch MainActivity and end the
 * process. Every other type is ignored.
 */
package billing;

import android.app.Activity;
import android.content.Intent;

import com.funsol.iap.billing.BillingErrorListener;
import com.funsol.iap.billing.model.ErrorType;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

// Handle errors
public final class BillingErrorHandler implements BillingErrorListener {
    public final Activity activity;

    public BillingErrorHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleError(ErrorType error) {
        Intrinsics.checkNotNullParameter(error, "error");
        switch (error) {
            case CLIENT_NOT_READY:
                CommonUtils.logBillingEvent(this, "onClientInitError error= " + error.name());
                break;
            case ACKNOWLEDGE_ERROR:
                BillingUtils billingUtils = BillingUtils.INSTANCE;
                Activity activity = this.activity;
                // Premium status is re-read from the billing helper before MainActivity is started
                // and the process exits.
                BillingUtils.refreshPremiumStatus(activity);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(268468224);
                activity.startActivity(intent);
                MainActivity.alarmTriggered = true;
                // System.exit never returns normally, so the throw below only runs if the exit
                // call somehow returns.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            default:
                break;
        }
    }
}
