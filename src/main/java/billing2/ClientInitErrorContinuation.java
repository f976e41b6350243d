/*
 * Runs as a coroutine body that reports a client-initialization error. It reads the error handler
 * that BillingRepository holds in a static field and passes it, with the tag "onClientInitError",
 * to CommonUtils.logBillingEvent. invoke builds a fresh instance through create and runs
 * invokeSuspend at once with Unit.
 */
package billing2;

import billing.BillingErrorHandler;

import continuations.Continuation;

import coroutines.Scope;

import functions.AsyncAction;

import lambdas.SuspendLambda;

import lang.Unit;

import app.util2.CommonUtils;

import runtime.RuntimeChecks;

public final class ClientInitErrorContinuation extends SuspendLambda implements AsyncAction {
    public ClientInitErrorContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClientInitErrorContinuation(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClientInitErrorContinuation) create((Scope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RuntimeChecks.throwOnFailure(obj);
        // The handler is a shared static that may be unset; when it is null no event is logged,
        // but the body still finishes with Unit.
        BillingErrorHandler billingErrorHandler = BillingRepository.clientInitErrorHandler;
        if (billingErrorHandler != null) {
            CommonUtils.logBillingEvent(billingErrorHandler, "onClientInitError");
        }
        return Unit.INSTANCE;
    }
}
