/*
 * Applies purchase results to the billing state shared with BillingManager and BillingUtils.
 * onPurchasesUpdated receives the results of purchase flows. Each completed "remove_ads" purchase
 * sets premium in the manager's LiveData, both static flags and shared preferences, then
 * relaunches MainActivity, and unacknowledged completed purchases are acknowledged.
 * onQueryPurchasesResponse handles the owned-purchase list requested after setup and only sets the
 * premium state, with no toast, relaunch or acknowledgement.
 */
package billing;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import java.util.List;

import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener, PurchasesResponseListener {
    public final BillingManager billing;
    public final Context context;

    public PurchaseUpdateListener(BillingManager billingManager, Context context) {
        this.billing = billingManager;
        this.context = context;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingManager billingManager = this.billing;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        CommonUtils.logWithClassTag(billingManager, "BillingTag getOldPurchases: in Listener");
        int responseCode = billingResult.getResponseCode();
        // Code 0 is OK; an OK result with a null list skips this block and is logged below as
        // "Other Error".
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                // Built for each purchase; it only logs the acknowledgement response code.
                AcknowledgePurchaseResponseListener acknowledgeListener = result -> CommonUtils.logWithClassTag(billingManager, "BillingTag acknowledgePurchase: response " + result.getResponseCode());
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    for (String productId : purchase.getProducts()) {
                        // Other product ids skip the premium update but still reach the
                        // acknowledgement step.
                        if (Intrinsics.areEqual(productId, "remove_ads")) {
                            billingManager.premiumLiveData.postValue(Boolean.TRUE);
                            BillingManager.isPremium = true;
                            BillingUtils.hasPremium = true;
                            // Mode 0 is private, and apply writes asynchronously, so the premium
                            // flag persists without blocking this callback.
                            context.getSharedPreferences("MY_PREFS_NAME", 0).edit().putBoolean("premium", true).apply();
                            CommonUtils.logWithClassTag(billingManager, "BillingTag handlePurchase: premium");
                            Toast.makeText(context, "Premium Purchased successfully", 0).show();
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.setFlags(268468224);
                            context.startActivity(intent);
                        }
                        // The acknowledgement sits inside the product loop, so it runs once per
                        // product id of an unacknowledged purchase.
                        if (!purchase.isAcknowledged()) {
                            String token = purchase.getPurchaseToken();
                            if (token != null) {
                                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                                BillingClient client = BillingManager.billingClient;
                                Intrinsics.checkNotNull(client);
                                client.acknowledgePurchase(params, acknowledgeListener);
                            } else {
                                // A purchase with no token ends the callback with an exception,
                                // leaving later purchases in the list unhandled.
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                        }
                    }
                } else {
                    // Any state other than PURCHASED, such as pending, shows this toast and
                    // nothing else.
                    Toast.makeText(context, "Purchased dismissed", 0).show();
                }
            }
            return;
        }
        // Code 1 is a user cancellation; every other failure code is logged the same way.
        if (responseCode == 1) {
            CommonUtils.logWithClassTag(billingManager, "BillingTag getOldPurchases: User Cancelled");
        } else {
            CommonUtils.logWithClassTag(billingManager, "BillingTag getOldPurchases: Other Error");
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult unusedResult, List list) {
        BillingManager billingManager = this.billing;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(unusedResult, "<anonymous parameter 0>");
        // The result code is not read, only the purchase list, and a null list throws.
        Intrinsics.checkNotNullParameter(list, "purchases");
        for (Purchase purchase : (List<Purchase>) list) {
            List<String> products = purchase.getProducts();
            // Ownership is decided from the product list alone, and the flags are only ever set to
            // true here, never cleared.
            if (products.contains("remove_ads")) {
                billingManager.premiumLiveData.postValue(Boolean.TRUE);
                BillingManager.isPremium = true;
                BillingUtils.hasPremium = true;
                context.getSharedPreferences("MY_PREFS_NAME", 0).edit().putBoolean("premium", true).apply();
            }
        }
    }
}
