/*
 * Coroutine body that cancels the PIN fragment's dialog. create makes a fresh copy bound to the
 * same fragment. invoke runs that copy's body right away and returns the same value the body
 * returns.
 */
package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.CreatePinFragment;
import lg.x_2;
import pg.e_2;
import ih.b0_2;
import rg.i_2;
import yg.p_2;
import ze.f_2;

public final class CreatePinCancelCoroutine extends i_2 implements p_2 {
    public final CreatePinFragment createPinFragment;

    public CreatePinCancelCoroutine(CreatePinFragment fragment, e_2 completion) {
        super(2, completion);
        this.createPinFragment = fragment;
    }

    /**
     * The value argument is ignored, so the new instance carries over only the fragment.
     */
    public final e_2 create(Object value, e_2 completion) {
        return new CreatePinCancelCoroutine(createPinFragment, completion);
    }

    /**
     * Runs synchronously. Nothing suspends, so the dialog is already cancelled when this returns.
     */
    public final Object invoke(Object scope, Object result) {
        CreatePinCancelCoroutine coroutine = (CreatePinCancelCoroutine) create((b0_2) scope, (e_2) result);
        x_2 unit = x_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        f_2.O(result);
        int defaultPinIndex = CreatePinFragment.defaultPinIndex;
        createPinFragment.getDialog().cancel();
        return x_2.a;
    }
}
