package billing;

import android.content.Context;

import androidx.lifecycle.h0_2;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u_2;

import java.util.ArrayList;

import builders.ProductListBuilder;

import camera.quirks.QuirkFlags;

import helpers.LazyFactory;

import kcollections.ArrayAsCollection;

import klazy.Lazy2;

import kotlinrt.Intrinsics;

public final class BillingManager {
    public final u_2 productQueryParams;
    public static d_2 billingClient;
    public static boolean isBillingReady = false;
    public static boolean isPremium = false;
    public final h0_2 priceLiveData = new h0_2("");
    public final h0_2 premiumLiveData = new h0_2(false);
    public static final Lazy2 lazyHolder = LazyFactory.create(BillingLazyInitializer.INSTANCE);

    public BillingManager(Context context) {
        Intrinsics.f(context, "context");
        ProductListBuilder paramsBuilder = new ProductListBuilder(3, 0);
        t_2[] productArray = new t_2[1];
        s_2 productBuilder = new s_2();
        productBuilder.b = "remove_ads";
        productBuilder.c = "inapp";
        productArray[0] = productBuilder.a();
        paramsBuilder.setProductList(new ArrayList<>(new ArrayAsCollection(productArray, true)));
        productQueryParams = paramsBuilder.build();
        if (billingClient == null) {
            PurchaseUpdateListener listener = new PurchaseUpdateListener(this, context);
            com.android.billingclient.api.b_2 builder = new com.android.billingclient.api.b_2(context);
            builder.c = listener;
            QuirkFlags flags = new QuirkFlags();
            flags.hasRequiredQuirk = true;
            flags.hasOptionalQuirk = false;
            builder.a = flags;
            billingClient = builder.a();
            billingClient.h(new BillingSetupListener(this, context));
        }
    }
}
