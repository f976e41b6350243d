package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

import app.ui.dialogs.BaseDialogFragment;

/**
 * Coroutine body that closes the home screen's notification dialogs and the new feature dialog.
 */
public final class HomeFragmentCleanupHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final HomeFragment fragment;

    public HomeFragmentCleanupHandler(HomeFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation continuation) {
        return new HomeFragmentCleanupHandler(fragment, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        // Each invocation runs on a new copy built by create and returns unit.
        HomeFragmentCleanupHandler handler = (HomeFragmentCleanupHandler) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        kotlin.ResultKt.throwOnFailure(result);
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
        return kotlin.Unit.INSTANCE;
    }
}
