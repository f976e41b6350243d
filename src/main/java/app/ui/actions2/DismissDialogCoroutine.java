package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.AuthenticationFragment;

/**
 * Dismisses the fragment's auth dialog when run.
 */
public final class DismissDialogCoroutine extends rg.i_2 implements yg.p_2 {
    public final AuthenticationFragment authenticationFragment;

    public DismissDialogCoroutine(AuthenticationFragment authenticationFragment, pg.e_2 continuation) {
        super(2, continuation);
        this.authenticationFragment = authenticationFragment;
    }

    @Override
    public final pg.e_2 create(Object value, pg.e_2 continuation) {
        return new DismissDialogCoroutine(this.authenticationFragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for each call and runs its body straight through, since the body
        // never suspends.
        DismissDialogCoroutine dismissDialogCoroutine = (DismissDialogCoroutine) create((ih.b0_2) scope, (pg.e_2) continuation);
        lg.x_2 unit = lg.x_2.a;
        dismissDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ze.f_2.O(result);
        int requestCode = AuthenticationFragment.requestCode;
        // Uses dismiss rather than cancel, so the dialog's cancel listener does not fire.
        this.authenticationFragment.getAuthDialog().dismiss();
        return lg.x_2.a;
    }
}
