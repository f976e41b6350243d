/*
 * Passes one captured Purchase to BillingRepository.handlePurchase, together with the captured
 * repository, as a coroutine body. create copies both captured values into a new instance tied to
 * the given continuation, and invoke runs that instance at once with Unit.
 */
package billing2;

import com.android.billingclient.api.Purchase;

import continuations.Continuation;

import coroutines.Scope;

import functions.AsyncAction;

import lambdas.SuspendLambda;

import lang.Unit;

import runtime.RuntimeChecks;

public final class HandlePurchaseContinuation extends SuspendLambda implements AsyncAction {
    public final Purchase purchase;
    public final BillingRepository repository;

    public HandlePurchaseContinuation(BillingRepository billingRepository, Purchase purchase, Continuation continuation) {
        super(2, continuation);
        this.repository = billingRepository;
        this.purchase = purchase;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HandlePurchaseContinuation(this.repository, this.purchase, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HandlePurchaseContinuation) create((Scope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        Purchase purchase = this.purchase;
        // Fails fast, under the label "purchase", if the captured purchase is null, before
        // handlePurchase ever sees it.
        RuntimeChecks.checkNotNullExpressionValue(purchase, "purchase");
        BillingRepository.handlePurchase(this.repository, purchase);
        return Unit.INSTANCE;
    }
}
