package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

import app.ui.dialogs.BaseDialogFragment;

/**
 * Coroutine body that closes the home screen's notification dialogs and the new feature dialog.
 */
public final class HomeFragmentCleanupHandler extends rg.i_2 implements yg.p_2 {
    public final HomeFragment fragment;

    public HomeFragmentCleanupHandler(HomeFragment fragment, pg.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final pg.e_2 create(java.lang.Object value, pg.e_2 continuation) {
        return new HomeFragmentCleanupHandler(fragment, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        // Each invocation runs on a new copy built by create and returns unit.
        HomeFragmentCleanupHandler handler = (HomeFragmentCleanupHandler) create((ih.b0_2) scope, (pg.e_2) completion);
        lg.x_2 unit = lg.x_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        ze.f_2.O(result);
        HomeFragment homeFragment = fragment;
        // Either dialog may be null if it was never created, hence the checks.
        BaseDialogFragment permissionSheet = homeFragment.notificationPermissionSheet;
        if (permissionSheet != null) {
            permissionSheet.dismiss();
        }
        BaseDialogFragment rationaleDialog = homeFragment.notificationRationaleDialog;
        if (rationaleDialog != null) {
            rationaleDialog.dismiss();
        }
        // Called with no null check, so getNewFeatureDialog must return an instance here.
        homeFragment.getNewFeatureDialog().cancel();
        return lg.x_2.a;
    }
}
