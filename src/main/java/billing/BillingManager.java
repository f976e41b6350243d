/*
 * Builds the query for the one-time "remove_ads" product. On the first construction in the
 * process, it also creates the shared billing client and starts its connection. The client and the
 * readiness and premium flags are static and shared. The price and premium LiveData belong to each
 * instance and are filled by the listeners given this instance. Setup results arrive in
 * BillingSetupListener and purchase updates in PurchaseUpdateListener.
 */
package billing;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class BillingManager {
    public final QueryProductDetailsParams productQueryParams;
    public static BillingClient billingClient;
    public static boolean isBillingReady = false;
    public static boolean isPremium = false;
    /**
     * Starts as an empty string; BillingSetupListener posts the store price here.
     */
    public final MutableLiveData<String> priceLiveData = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> premiumLiveData = new MutableLiveData<>(false);

    public BillingManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        QueryProductDetailsParams.Product[] productArray = new QueryProductDetailsParams.Product[1];
        productArray[0] = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("remove_ads")
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        productQueryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(new ArrayList<>(Arrays.asList(productArray)))
                .build();
        // Only the first manager creates the client, so only that instance's LiveData receives the
        // listeners' updates; later instances reuse the existing client.
        if (billingClient == null) {
            PurchaseUpdateListener listener = new PurchaseUpdateListener(this, context);
            billingClient = BillingClient.newBuilder(context)
                    .setListener(listener)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
            billingClient.startConnection(new BillingSetupListener(this, context));
        }
    }
}
