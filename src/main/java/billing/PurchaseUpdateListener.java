package billing;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.d_2;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import camera.quirks.KindedString;

import app.util2.CommonUtils;

import kotlinrt.Intrinsics;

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
        Intrinsics.f(billingManager, "this$0");
        Context context = this.context;
        Intrinsics.f(context, "$context");
        Intrinsics.f(billingResult, "billingResult");
        CommonUtils.logWithClassTag(billingManager, "BillingTag getOldPurchases: in Listener");
        int responseCode = billingResult.a;
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                com.monetization.ads.exo.offline.g_2 acknowledgeListener = new com.monetization.ads.exo.offline.g_2(billingManager, 2);
                if (purchase.a() == 1) {
                    for (String productId : (ArrayList<String>) purchase.c()) {
                        if (Intrinsics.a(productId, "remove_ads")) {
                            billingManager.premiumLiveData.k(Boolean.TRUE);
                            BillingManager.isPremium = true;
                            context.getSharedPreferences("MY_PREFS_NAME", 0).edit().putBoolean("premium", true).apply();
                            CommonUtils.logWithClassTag(billingManager, "BillingTag handlePurchase: premium");
                            Toast.makeText(context, "Premium Purchased successfully", 0).show();
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.setFlags(268468224);
                            context.startActivity(intent);
                        }
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            String token = purchase.b();
                            if (token != null) {
                                KindedString kindedString = new KindedString(1, 0);
                                kindedString.value = token;
                                d_2 client = BillingManager.billingClient;
                                Intrinsics.c(client);
                                client.d(kindedString, acknowledgeListener);
                            } else {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, "Purchased dismissed", 0).show();
                }
            }
            return;
        }
        if (responseCode == 1) {
            CommonUtils.logWithClassTag(billingManager, "BillingTag getOldPurchases: User Cancelled");
        } else {
            CommonUtils.logWithClassTag(billingManager, "BillingTag getOldPurchases: Other Error");
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult unusedResult, List list) {
        BillingManager billingManager = this.billing;
        Intrinsics.f(billingManager, "this$0");
        Context context = this.context;
        Intrinsics.f(context, "$context");
        Intrinsics.f(unusedResult, "<anonymous parameter 0>");
        Intrinsics.f(list, "purchases");
        for (Purchase purchase : (List<Purchase>) list) {
            List<String> products = purchase.c();
            if (products.contains("remove_ads")) {
                billingManager.premiumLiveData.k(Boolean.TRUE);
                BillingManager.isPremium = true;
                context.getSharedPreferences("MY_PREFS_NAME", 0).edit().putBoolean("premium", true).apply();
            }
        }
    }
}
