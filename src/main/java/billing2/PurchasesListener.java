/*
 * Receives Play Billing purchase-query results and forwards them, with the captured repository,
 * scope and deferred, to BillingRepository.processPurchases. Mode 0 tags the results "SUBS" and
 * any other value tags them "IN-APP"; that label is the only difference between the two branches.
 * Null checks on the captured fields and on both arguments run first and throw before anything is
 * forwarded.
 */
package billing2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import coroutines.CompletableDeferredValue;
import coroutines.Scope;

import java.util.List;

import runtime.RuntimeChecks;

import scopeimpl.ScopeWithContext;

public final class PurchasesListener implements PurchasesResponseListener {
    /**
     * 0 selects the "SUBS" label; any other value selects "IN-APP".
     */
    public final int mode;
    /**
     * Not completed here; it is handed on so that processPurchases can complete it.
     */
    public final CompletableDeferredValue purchasesDeferred;
    public final BillingRepository repository;
    public final Scope scope;

    public PurchasesListener(CompletableDeferredValue purchasesDeferred, BillingRepository billingRepository, ScopeWithContext scope, int mode) {
        this.mode = mode;
        this.purchasesDeferred = purchasesDeferred;
        this.repository = billingRepository;
        this.scope = scope;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        switch (this.mode) {
            case 0:
                RuntimeChecks.checkNotNullParameter(this.purchasesDeferred, "$purchasesDeferred");
                RuntimeChecks.checkNotNullParameter(this.repository, "this$0");
                RuntimeChecks.checkNotNullParameter(this.scope, "$scope");
                RuntimeChecks.checkNotNullParameter(billingResult, "billingResult");
                RuntimeChecks.checkNotNullParameter(list, "purchases");
                // The billing result is passed on without checking it; the response code is looked
                // at further along, not in this listener.
                BillingRepository.processPurchases(this.repository, this.scope, billingResult, list, "SUBS", this.purchasesDeferred);
                return;
            default:
                RuntimeChecks.checkNotNullParameter(this.purchasesDeferred, "$purchasesDeferred");
                RuntimeChecks.checkNotNullParameter(this.repository, "this$0");
                RuntimeChecks.checkNotNullParameter(this.scope, "$scope");
                RuntimeChecks.checkNotNullParameter(billingResult, "billingResult");
                RuntimeChecks.checkNotNullParameter(list, "purchases");
                BillingRepository.processPurchases(this.repository, this.scope, billingResult, list, "IN-APP", this.purchasesDeferred);
                return;
        }
    }
}
