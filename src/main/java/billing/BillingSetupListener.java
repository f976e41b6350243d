/*
 * Receives the connection result of the shared billing client. On success it marks billing ready,
 * asks for existing one-time purchases, and sends two lookups for "remove_ads". The SKU details
 * query posts the price to the manager's priceLiveData, and the product details query only logs
 * the count. A disconnect only clears the ready flag, and a setup result other than OK changes
 * nothing.
 */
package billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

// Setup Billing
public final class BillingSetupListener implements BillingClientStateListener {
    public final BillingManager billingManager;
    public final Context context;

    public BillingSetupListener(BillingManager billingManager, Context context) {
        this.billingManager = billingManager;
        this.context = context;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        CommonUtils.logWithClassTag(this, "BillingTag onBillingServiceDisconnected: Setup Connection Failed");
        BillingClient client = BillingManager.billingClient;
        BillingManager.isBillingReady = false;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response codes other than OK fall through with no state change and no log.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Set before the queries below so that the readiness check further down passes.
            BillingManager.isBillingReady = true;
            // Check for previous purchases
            BillingManager billingManager = this.billingManager;
            billingManager.getClass();
            BillingClient client = BillingManager.billingClient;
            if (client != null) {
                // Existing purchases come back through onQueryPurchasesResponse of a new
                // PurchaseUpdateListener, which sets premium if "remove_ads" is owned.
                client.queryPurchasesAsync(BillingClient.ProductType.INAPP, new PurchaseUpdateListener(billingManager, this.context));
            }
            // Query available products
            CommonUtils.logWithClassTag(billingManager, "TAG getSkuPrice: key called");
            ArrayList productIds = new ArrayList();
            productIds.add("remove_ads");
            ArrayList skuList = new ArrayList(productIds);
            BillingClient queryClient = BillingManager.billingClient;
            // Throws a NullPointerException when the static client is null.
            Intrinsics.checkNotNull(queryClient);
            SkuDetailsParams skuParams = SkuDetailsParams.newBuilder().setType(BillingClient.ProductType.INAPP).setSkusList(skuList).build();
            // The price of "remove_ads" goes to priceLiveData.
            queryClient.querySkuDetailsAsync(skuParams, (result, skuDetailsList) -> {
                // A null list posts nothing, so priceLiveData keeps its previous value, which
                // starts empty.
                if (skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        if (skuDetails.getSku().equals("remove_ads")) {
                            // postValue can be called from any thread; if several entries match,
                            // the last posted price wins.
                            billingManager.priceLiveData.postValue(skuDetails.getPrice());
                        }
                    }
                }
            });
            if (BillingManager.isBillingReady) {
                BillingClient detailsClient = BillingManager.billingClient;
                if (detailsClient != null) {
                    detailsClient.queryProductDetailsAsync(billingManager.productQueryParams, (result, productDetailsList) ->
                            CommonUtils.logWithClassTag(billingManager, "BillingTag getPrices: " + productDetailsList.size() + " products"));
                }
            } else {
                CommonUtils.logWithClassTag(billingManager, "BillingTag getPrices: Billing not ready");
            }
            CommonUtils.logWithClassTag(this, "BillingTag onBillingServiceDisconnected: Setup Connection Successful");
            CommonUtils.logWithClassTag(this, "BillingTag in BillingUtilsIAP class Premium is " + BillingManager.isPremium + " after Setup Connection Successful");
        }
    }
}
