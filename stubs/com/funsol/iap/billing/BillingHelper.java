// Stand-in for the in-app billing helper com.funsol.iap.billing (not on Maven Central), rebuilt on Play Billing 7.1.1: products, purchases, purchase flows.
package com.funsol.iap.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.funsol.iap.billing.model.ErrorType;
import com.funsol.iap.billing.model.ProductPriceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One billing connection per application, shared by every instance, so callers may create a helper
 * wherever they need one. Until the store answers, there are no products and no purchases: the user
 * is not premium.
 */
public class BillingHelper {

    private static final String TAG = "BillingHelper";

    private static Context clientContext;
    private static BillingClient client;
    private static List<String> subKeys = Collections.emptyList();
    private static List<String> inAppKeys = Collections.emptyList();
    private static BillingErrorListener errorListener;
    private static Runnable purchasesListener;
    private static final Map<String, ProductDetails> products = new ConcurrentHashMap<>();
    // Purchased (not pending) purchases by product type.
    private static final Map<String, List<Purchase>> purchases = new ConcurrentHashMap<>();

    private final Context context;

    public BillingHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Subscription product ids to load. */
    public BillingHelper setSubKeys(List<String> keys) {
        subKeys = new ArrayList<>(keys);
        return this;
    }

    /** One-time product ids to load. */
    public BillingHelper setInAppKeys(List<String> keys) {
        inAppKeys = new ArrayList<>(keys);
        return this;
    }

    public BillingHelper setErrorListener(BillingErrorListener listener) {
        errorListener = listener;
        return this;
    }

    /** Runs each time the store has answered with the purchases (at start and after a purchase). */
    public BillingHelper setPurchasesListener(Runnable listener) {
        purchasesListener = listener;
        return this;
    }

    /** Connects, then loads the products and the purchases. */
    public BillingHelper initialize() {
        BillingClient billingClient;
        synchronized (BillingHelper.class) {
            if (client == null || clientContext != context) {
                if (client != null) {
                    client.endConnection();
                }
                products.clear();
                purchases.clear();
                clientContext = context;
                client = BillingClient.newBuilder(context)
                        .setListener(BillingHelper::onPurchasesUpdated)
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                        .build();
            }
            billingClient = client;
        }
        if (billingClient.isReady()) {
            refresh();
            return this;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    refresh();
                } else {
                    Log.w(TAG, "Billing setup failed: " + result.getResponseCode() + " " + result.getDebugMessage());
                    report(ErrorType.CLIENT_NOT_READY);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                report(ErrorType.SERVICE_DISCONNECTED);
            }
        });
        return this;
    }

    public boolean isPremium() {
        return !getActivePurchases().isEmpty();
    }

    public List<Purchase> getActivePurchases() {
        List<Purchase> all = new ArrayList<>();
        for (List<Purchase> list : purchases.values()) {
            all.addAll(list);
        }
        return all;
    }

    /** The price of a subscription plan (planId = product or base plan id; offerId "" = the base plan) or of a one-time product; null if not loaded. */
    public ProductPriceInfo getPriceInfo(String planId, String offerId) {
        Offer offer = findOffer(planId, offerId);
        if (offer != null) {
            List<ProductDetails.PricingPhase> phases = offer.offer.getPricingPhases().getPricingPhaseList();
            // A free trial phase is skipped: the price is the first one paid.
            ProductDetails.PricingPhase paid = phases.get(phases.size() - 1);
            for (ProductDetails.PricingPhase phase : phases) {
                if (phase.getPriceAmountMicros() > 0) {
                    paid = phase;
                    break;
                }
            }
            return new ProductPriceInfo(paid.getPriceAmountMicros(), paid.getFormattedPrice(), paid.getPriceCurrencyCode());
        }
        ProductDetails details = products.get(planId);
        ProductDetails.OneTimePurchaseOfferDetails oneTime = details != null ? details.getOneTimePurchaseOfferDetails() : null;
        return oneTime == null ? null
                : new ProductPriceInfo(oneTime.getPriceAmountMicros(), oneTime.getFormattedPrice(), oneTime.getPriceCurrencyCode());
    }

    public void subscribe(Activity activity, String planId, String offerId) {
        Offer offer = findOffer(planId, offerId);
        if (!isReady()) {
            report(ErrorType.CLIENT_NOT_READY);
        } else if (offer == null) {
            report(ErrorType.PRODUCT_NOT_EXIST);
        } else {
            launch(activity, offer.details, offer.offer.getOfferToken());
        }
    }

    public void buyInApp(Activity activity, String productId) {
        ProductDetails details = products.get(productId);
        if (!isReady()) {
            report(ErrorType.CLIENT_NOT_READY);
        } else if (details == null || details.getOneTimePurchaseOfferDetails() == null) {
            report(ErrorType.PRODUCT_NOT_EXIST);
        } else {
            launch(activity, details, null);
        }
    }

    private static boolean isReady() {
        BillingClient billingClient = client;
        return billingClient != null && billingClient.isReady();
    }

    private static void launch(Activity activity, ProductDetails details, String offerToken) {
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        if (offerToken != null) {
            params.setOfferToken(offerToken);
        }
        BillingResult result = client.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params.build())).build());
        if (result.getResponseCode() != BillingResponseCode.OK) {
            Log.w(TAG, "Billing flow failed: " + result.getDebugMessage());
            report(ErrorType.BILLING_ERROR);
        }
    }

    private static void refresh() {
        queryProducts(ProductType.SUBS, subKeys);
        queryProducts(ProductType.INAPP, inAppKeys);
        queryPurchases(ProductType.SUBS);
        queryPurchases(ProductType.INAPP);
    }

    private static void queryProducts(String type, List<String> keys) {
        if (keys.isEmpty()) {
            return;
        }
        List<QueryProductDetailsParams.Product> list = new ArrayList<>();
        for (String key : keys) {
            list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(key).setProductType(type).build());
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(list).build(), (result, details) -> {
            if (result.getResponseCode() == BillingResponseCode.OK) {
                for (ProductDetails productDetails : details) {
                    products.put(productDetails.getProductId(), productDetails);
                }
            } else {
                Log.w(TAG, "Failed to load " + type + " products: " + result.getDebugMessage());
            }
        });
    }

    private static void queryPurchases(String type) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), (result, list) -> {
            if (result.getResponseCode() != BillingResponseCode.OK) {
                Log.w(TAG, "Failed to load " + type + " purchases: " + result.getDebugMessage());
                return;
            }
            List<Purchase> purchased = new ArrayList<>();
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased.add(purchase);
                    acknowledge(purchase);
                }
            }
            purchases.put(type, purchased);
            Runnable listener = purchasesListener;
            if (listener != null) {
                listener.run();
            }
        });
    }

    private static void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        if (result.getResponseCode() == BillingResponseCode.OK) {
            // Reloading the purchases acknowledges the new ones.
            queryPurchases(ProductType.SUBS);
            queryPurchases(ProductType.INAPP);
        } else if (result.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            report(ErrorType.USER_CANCELED);
        } else {
            Log.w(TAG, "Purchase failed: " + result.getResponseCode() + " " + result.getDebugMessage());
            report(ErrorType.BILLING_ERROR);
        }
    }

    private static void acknowledge(Purchase purchase) {
        if (purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        client.acknowledgePurchase(params, result -> {
            if (result.getResponseCode() != BillingResponseCode.OK) {
                report(ErrorType.ACKNOWLEDGE_ERROR);
            }
        });
    }

    private static void report(ErrorType error) {
        Log.w(TAG, "Billing error: " + error);
        BillingErrorListener listener = errorListener;
        if (listener != null) {
            listener.handleError(error);
        }
    }

    private static Offer findOffer(String planId, String offerId) {
        boolean basePlan = offerId == null || offerId.isEmpty();
        for (ProductDetails details : products.values()) {
            List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
            for (ProductDetails.SubscriptionOfferDetails offer : offers != null ? offers : Collections.<ProductDetails.SubscriptionOfferDetails>emptyList()) {
                boolean plan = planId.equals(offer.getBasePlanId()) || planId.equals(details.getProductId());
                if (plan && (basePlan ? offer.getOfferId() == null : offerId.equals(offer.getOfferId()))) {
                    return new Offer(details, offer);
                }
            }
        }
        return null;
    }

    private static final class Offer {
        final ProductDetails details;
        final ProductDetails.SubscriptionOfferDetails offer;

        Offer(ProductDetails details, ProductDetails.SubscriptionOfferDetails offer) {
            this.details = details;
            this.offer = offer;
        }
    }
}
