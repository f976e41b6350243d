package billing;

import android.content.Context;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.d_2;

import java.util.ArrayList;

import callbacks.IndexedCallback;

import listeners.IndexedListener;

import params.SkuQueryParams;

import app.util2.CommonUtils;

import kotlinrt.Intrinsics;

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
        d_2 client = BillingManager.billingClient;
        BillingManager.isBillingReady = false;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.f(billingResult, "billingResult");
        if (billingResult.a == 0) {
            BillingManager.isBillingReady = true;
            // Check for previous purchases
            BillingManager billingManager = this.billingManager;
            billingManager.getClass();
            d_2 client = BillingManager.billingClient;
            if (client != null) {
                client.o("inapp", new PurchaseUpdateListener(billingManager, this.context));
            }
            // Query available products
            CommonUtils.logWithClassTag(billingManager, "TAG getSkuPrice: key called");
            ArrayList productIds = new ArrayList();
            productIds.add("remove_ads");
            ArrayList skuList = new ArrayList(productIds);
            d_2 queryClient = BillingManager.billingClient;
            Intrinsics.c(queryClient);
            SkuQueryParams skuParams = new SkuQueryParams(12, 0);
            skuParams.skuType = "inapp";
            skuParams.skuList = skuList;
            queryClient.g(skuParams, new IndexedCallback(17, billingManager, "remove_ads"));
            if (BillingManager.isBillingReady) {
                d_2 detailsClient = BillingManager.billingClient;
                if (detailsClient != null) {
                    IndexedListener listener = new IndexedListener(12);
                    detailsClient.c(billingManager.productQueryParams, listener);
                }
            } else {
                CommonUtils.logWithClassTag(billingManager, "BillingTag getPrices: Billing not ready");
            }
            CommonUtils.logWithClassTag(this, "BillingTag onBillingServiceDisconnected: Setup Connection Successful");
            CommonUtils.logWithClassTag(this, "BillingTag in BillingUtilsIAP class Premium is " + BillingManager.isPremium + " after Setup Connection Successful");
        }
    }
}
