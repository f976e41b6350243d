package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment;

/**
 * Coroutine step that cancels both dialogs of the fragment it was built with.
 */
public final class CancelDialogsCoroutine extends rg.i_2 implements yg.p_2 {
    public final AddRecoveryEmailFragment fragment;

    public CancelDialogsCoroutine(final AddRecoveryEmailFragment fragment, final pg.e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    /**
     * Each call returns a fresh instance bound to the same fragment and the new completion.
     */
    @Override
    public final pg.e_2 create(final Object value, final pg.e_2 completion) {
        return new CancelDialogsCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return ((CancelDialogsCoroutine) this.create(p0, (pg.e_2) p1)).invokeSuspend(lg.x_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ze.f_2.O(o);
        final int companionCode = AddRecoveryEmailFragment.companionCode;
        final AddRecoveryEmailFragment fragment = this.fragment;
        // The loading dialog is cancelled before the email dialog, and both are cancelled on every
        // run.
        fragment.getLoadingDialog().cancel();
        fragment.getEmailDialog().cancel();
        return lg.x_2.a;
    }
}
