package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.ForgotPinFragment;
import lg.x_2;
import pg.e_2;
import ih.b0_2;
import rg.i_2;
import yg.p_2;
import ze.f_2;

/**
 * Dismiss, unlike cancel, skips cancel listeners and only runs dismiss listeners.
 */
public final class ForgotPinDismissCoroutine extends i_2 implements p_2 {
    public final ForgotPinFragment forgotPinFragment;

    public ForgotPinDismissCoroutine(ForgotPinFragment fragment, e_2 completion) {
        super(2, completion);
        this.forgotPinFragment = fragment;
    }

    public final e_2 create(Object value, e_2 completion) {
        return new ForgotPinDismissCoroutine(forgotPinFragment, completion);
    }

    public final Object invoke(Object scope, Object result) {
        ForgotPinDismissCoroutine coroutine = (ForgotPinDismissCoroutine) create((b0_2) scope, (e_2) result);
        x_2 unit = x_2.a;
        // The value from invokeSuspend is dropped. invoke always returns unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        f_2.O(result);
        int defaultValue = ForgotPinFragment.DEFAULT_VALUE;
        forgotPinFragment.getPinDialog().dismiss();
        return x_2.a;
    }
}
