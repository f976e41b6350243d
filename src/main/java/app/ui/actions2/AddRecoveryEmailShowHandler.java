package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment;

/**
 * Coroutine body that shows the recovery email dialog and sets isSetupFirst.
 */
public final class AddRecoveryEmailShowHandler extends rg.i_2 implements yg.p_2 {
    public final AddRecoveryEmailFragment fragment;

    public AddRecoveryEmailShowHandler(AddRecoveryEmailFragment fragment, pg.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final pg.e_2 create(Object value, pg.e_2 continuation) {
        AddRecoveryEmailShowHandler handler = new AddRecoveryEmailShowHandler(fragment, continuation);
        return handler;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        // Each invocation runs on a new copy built by create and returns unit.
        AddRecoveryEmailShowHandler handler = (AddRecoveryEmailShowHandler) create((ih.b0_2) scope, (pg.e_2) completion);
        lg.x_2 unit = lg.x_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        ze.f_2.O(result);
        AddRecoveryEmailFragment owner = fragment;
        int requestCode = AddRecoveryEmailFragment.requestCode;
        owner.getEmailDialog().show();
        // Set only after show() returns. If show throws, the flag stays unchanged.
        owner.isSetupFirst = true;
        return lg.x_2.a;
    }
}
