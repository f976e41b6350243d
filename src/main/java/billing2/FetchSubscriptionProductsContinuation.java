/*
 * Queries Google Play product details for every subscription id in
 * BillingRepository.subscriptionKeys and signals the end through a shared deferred. If the key
 * list is empty, the deferred is completed at once. If the billing client is missing,
 * SERVICE_DISCONNECTED is reported to the error handler and the deferred is completed. Otherwise
 * one "subs" product entry is built per key and the query goes to queryProductDetailsAsync, with a
 * mode-0 ProductDetailsListener that completes the deferred on response.
 */
package billing2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.funsol.iap.billing.model.ErrorType;

import billing.BillingErrorHandler;

import collectionutils.IterableHelpers;

import continuations.Continuation;

import coroutines.CompletableDeferredValue;
import coroutines.JobSupportBase;
import coroutines.Scope;

import functions.AsyncAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lambdas.SuspendLambda;

import lang.Unit;

import params.ProductParamsBuilder;

import runtime.RuntimeChecks;

public final class FetchSubscriptionProductsContinuation extends SuspendLambda implements AsyncAction {
    /**
     * Completed either directly by this body or later by the listener it registers, never by both
     * in one run.
     */
    public final CompletableDeferredValue deferred;
    public final BillingRepository repository;

    public FetchSubscriptionProductsContinuation(BillingRepository billingRepository, CompletableDeferredValue deferred, Continuation continuation) {
        super(2, continuation);
        this.repository = billingRepository;
        this.deferred = deferred;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchSubscriptionProductsContinuation(this.repository, this.deferred, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchSubscriptionProductsContinuation) create((Scope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        // An empty subscription list short-circuits: the deferred is completed and the result of
        // makeCompleting is returned directly, so no query is made.
        if (!((Collection) BillingRepository.subscriptionKeys.getValue()).isEmpty()) {
            List<String> list = (List) BillingRepository.subscriptionKeys.getValue();
            BillingClient client = BillingRepository.billingClient;
            BillingRepository billingRepository = this.repository;
            // The shared static client may be null; the deferred is completed anyway so that
            // awaiting code resumes after the error is reported.
            if (client == null) {
                billingRepository.log("Billing client null while fetching All Subscription Products");
                BillingErrorHandler billingErrorHandler = BillingRepository.errorHandler;
                if (billingErrorHandler != null) {
                    billingErrorHandler.handleError(ErrorType.SERVICE_DISCONNECTED);
                }
                ((JobSupportBase) this.deferred).makeCompleting(Unit.INSTANCE);
            } else {
                billingRepository.getClass();
                // Presized through sizeOrDefault with 10 as the fallback, to hold one product
                // entry per subscription id.
                ArrayList arrayList = new ArrayList(IterableHelpers.sizeOrDefault(list, 10));
                for (String str : list) {
                    billingRepository.log("Subscription key: " + str);
                    QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                    productBuilder.setProductId(str);
                    // "subs" is the Play Billing product type for subscriptions; a wrong type here
                    // would make the query miss these products.
                    productBuilder.setProductType("subs");
                    arrayList.add(productBuilder.build());
                }
                ProductParamsBuilder paramsBuilder = new ProductParamsBuilder(3, 0);
                paramsBuilder.setProductList(arrayList);
                // Mode 0 is the listener's subscription branch. This method returns Unit before
                // the asynchronous response is delivered.
                client.queryProductDetailsAsync(paramsBuilder.build(), new ProductDetailsListener(billingRepository, this.deferred, 0));
            }
        } else {
            return ((JobSupportBase) this.deferred).makeCompleting(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
