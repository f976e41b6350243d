package app.ui.actions2;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.antitheftalarm.ui.fragments.AddRecoveryEmailFragment;

/**
 * Coroutine body that dismisses the recovery email dialog and logs a pause event.
 */
public final class AddRecoveryEmailPauseHandler extends rg.i_2 implements yg.p_2 {
    public final AddRecoveryEmailFragment fragment;

    public AddRecoveryEmailPauseHandler(AddRecoveryEmailFragment fragment, pg.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final pg.e_2 create(Object value, pg.e_2 continuation) {
        AddRecoveryEmailPauseHandler handler = new AddRecoveryEmailPauseHandler(fragment, continuation);
        return handler;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        // Each invocation runs on a new copy built by create and returns unit.
        AddRecoveryEmailPauseHandler handler = (AddRecoveryEmailPauseHandler) create((ih.b0_2) scope, (pg.e_2) completion);
        lg.x_2 unit = lg.x_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        ze.f_2.O(result);
        AddRecoveryEmailFragment owner = fragment;
        int requestCode = AddRecoveryEmailFragment.requestCode;
        // Dismisses before the activity check, so the dialog closes even when the fragment is
        // detached.
        owner.getEmailDialog().dismiss();
        FragmentActivity fragmentActivity = owner.getActivity();
        // getActivity is null once the fragment is detached, and the analytics event is then
        // skipped.
        if (fragmentActivity != null) {
            owner.getFirebaseAnalyticsHelperUtil().logEvent(fragmentActivity, "add_recovery_email_onpause");
        }
        return lg.x_2.a;
    }
}
