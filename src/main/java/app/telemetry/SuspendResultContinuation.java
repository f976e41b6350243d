/*
 * Holds the suspended state for owner.fetchInstallationId. invokeSuspend stores the resumed value,
 * sets the sign bit of label while keeping its low bits, then calls that method again with itself.
 */
package app.telemetry;

import app.util.MultiPurposeHandler;
import rg.c_2;
import pg.e_2;

public final class SuspendResultContinuation extends c_2 {
    public final MultiPurposeHandler owner;
    public Object pendingValue;
    public Object result;
    public int label;

    public SuspendResultContinuation(MultiPurposeHandler owner, e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchInstallationId(null, this);
    }
}
