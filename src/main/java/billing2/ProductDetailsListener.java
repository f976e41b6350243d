/*
 * Receives Play Billing product-detail responses for both fetch paths, with the path chosen by
 * mode: 0 means subscriptions and any other value means in-app products. On response code 0 (OK),
 * each ProductDetails is logged and appended to MultiPurposeHandler.getSkuListA(), so both product
 * kinds end up in the same list. On any other code, only the debug message is logged. In both
 * cases the deferred is then completed, so the waiting fetch resumes whether or not the query
 * succeeded.
 */
package billing2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import coroutines.CompletableDeferredValue;
import coroutines.JobSupportBase;

import app.util.MultiPurposeHandler;

import java.util.Iterator;
import java.util.List;

import lang.Unit;

import runtime.RuntimeChecks;

public final class ProductDetailsListener implements ProductDetailsResponseListener {

    /**
     * Only 0 selects the subscription branch; every other value, including the 1 passed for in-app
     * fetches, falls into the default branch.
     */
    public final int mode;
    public final BillingRepository repository;
    public final CompletableDeferredValue deferred;

    public ProductDetailsListener(BillingRepository billingRepository, CompletableDeferredValue deferred, int mode) {
        this.mode = mode;
        this.repository = billingRepository;
        this.deferred = deferred;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        CompletableDeferredValue deferred = this.deferred;
        BillingRepository repository = this.repository;
        switch (i) {
            case 0:
                RuntimeChecks.checkNotNullParameter(repository, "this$0");
                RuntimeChecks.checkNotNullParameter(deferred, "$subsDeferred");
                RuntimeChecks.checkNotNullParameter(billingResult, "billingResult");
                RuntimeChecks.checkNotNullParameter(list, "productDetailsList");
                // Response code 0 is Play Billing's OK; any other code leaves the list untouched.
                if (billingResult.getResponseCode() == 0) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ProductDetails productDetails = (ProductDetails) it.next();
                        repository.log("Subscription product details: " + productDetails);
                        // Subscription details go into the same list that in-app details are added
                        // to in the other branch.
                        MultiPurposeHandler.getSkuListA().add(productDetails);
                    }
                } else {
                    repository.log("Failed to retrieve SUBS prices: " + billingResult.getDebugMessage());
                }
                ((JobSupportBase) deferred).makeCompleting(unit);
                return;
            default:
                RuntimeChecks.checkNotNullParameter(repository, "this$0");
                RuntimeChecks.checkNotNullParameter(deferred, "$inAppDeferred");
                RuntimeChecks.checkNotNullParameter(billingResult, "billingResult");
                RuntimeChecks.checkNotNullParameter(list, "productDetailsList");
                if (billingResult.getResponseCode() == 0) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        ProductDetails productDetails2 = (ProductDetails) it2.next();
                        repository.log("In-app product details: " + productDetails2);
                        // Shares one list with the subscription branch above.
                        MultiPurposeHandler.getSkuListA().add(productDetails2);
                    }
                } else {
                    repository.log("Failed to retrieve In-APP prices: " + billingResult.getDebugMessage());
                }
                ((JobSupportBase) deferred).makeCompleting(unit);
                return;
        }
    }
}
