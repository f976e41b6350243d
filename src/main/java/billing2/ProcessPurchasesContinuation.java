/*
 * Walks a list of Purchase objects in order as a coroutine body. For each one it logs the first
 * product id with a caller-given prefix, then passes the purchase to
 * BillingRepository.handlePurchase. After the whole list is handled it completes the shared
 * deferred, so awaiting code resumes only once every purchase has been through handlePurchase.
 */
package billing2;

import com.android.billingclient.api.Purchase;

import collectionutils.ListHelpers;

import continuations.Continuation;

import coroutines.CompletableDeferredValue;
import coroutines.JobSupportBase;
import coroutines.Scope;

import functions.AsyncAction;

import java.util.List;

import lambdas.SuspendLambda;

import lang.Unit;

import runtime.RuntimeChecks;

public final class ProcessPurchasesContinuation extends SuspendLambda implements AsyncAction {
    public final CompletableDeferredValue deferred;
    /**
     * Prepended to each log line, so entries from different purchase queries can be told apart.
     */
    public final String logPrefix;
    public final List productsList;
    public final BillingRepository repository;

    public ProcessPurchasesContinuation(List list, CompletableDeferredValue deferred, BillingRepository billingRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.productsList = list;
        this.deferred = deferred;
        this.repository = billingRepository;
        this.logPrefix = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProcessPurchasesContinuation(this.productsList, this.deferred, this.repository, this.logPrefix, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProcessPurchasesContinuation processPurchasesContinuation = (ProcessPurchasesContinuation) create((Scope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded; invoke always returns Unit.
        processPurchasesContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        java.util.Iterator it = this.productsList.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // Only the first product id is logged, even when a purchase covers several products.
            this.repository.log(this.logPrefix + " purchase: " + ((String) ListHelpers.firstElement(purchase.getProducts())));
            BillingRepository.handlePurchase(this.repository, purchase);
        }
        Unit unit = Unit.INSTANCE;
        ((JobSupportBase) this.deferred).makeCompleting(unit);
        return unit;
    }
}
