package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.ForgotPinFragment;

/**
 * Shows the forgot-PIN fragment's pin dialog when run.
 */
public final class ShowForgotPinCoroutine extends rg.i_2 implements yg.p_2 {
    public final ForgotPinFragment forgotPinFragment;

    public ShowForgotPinCoroutine(ForgotPinFragment forgotPinFragment, pg.e_2 continuation) {
        super(2, continuation);
        this.forgotPinFragment = forgotPinFragment;
    }

    @Override
    public final pg.e_2 create(Object value, pg.e_2 continuation) {
        return new ShowForgotPinCoroutine(this.forgotPinFragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for each call and runs its body straight through, since the body
        // never suspends.
        ShowForgotPinCoroutine showForgotPinCoroutine = (ShowForgotPinCoroutine) create((ih.b0_2) scope, (pg.e_2) continuation);
        lg.x_2 unit = lg.x_2.a;
        showForgotPinCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ze.f_2.O(result);
        int defaultValue = ForgotPinFragment.DEFAULT_VALUE;
        this.forgotPinFragment.getPinDialog().show();
        return lg.x_2.a;
    }
}
