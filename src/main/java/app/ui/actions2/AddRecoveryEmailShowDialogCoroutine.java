package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment;

/**
 * Coroutine step that shows the loading dialog of the fragment it was built with.
 */
public final class AddRecoveryEmailShowDialogCoroutine extends rg.i_2 implements yg.p_2 {
    public final AddRecoveryEmailFragment fragment;

    public AddRecoveryEmailShowDialogCoroutine(final AddRecoveryEmailFragment fragment, final pg.e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    /**
     * Each call returns a fresh instance bound to the same fragment and the new completion, so
     * runs do not share state.
     */
    @Override
    public final pg.e_2 create(final Object value, final pg.e_2 completion) {
        return new AddRecoveryEmailShowDialogCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return ((AddRecoveryEmailShowDialogCoroutine) this.create(p0, (pg.e_2) p1)).invokeSuspend(lg.x_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ze.f_2.O(o);
        final int companionCode = AddRecoveryEmailFragment.companionCode;
        this.fragment.getLoadingDialog().show();
        return lg.x_2.a;
    }
}
