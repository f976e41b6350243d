/*
 * Coroutine body that closes the home screen's notification permission sheet, its rationale dialog
 * and its new-feature dialog. invoke builds a new handler for the given continuation and runs
 * invokeSuspend directly, since the body never suspends, then returns Unit.
 */
package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HomeFragmentCleanupHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    public HomeFragmentCleanupHandler(HomeFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(java.lang.Object value, Continuation continuation) {
        return new HomeFragmentCleanupHandler(fragment, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        HomeFragmentCleanupHandler handler = (HomeFragmentCleanupHandler) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        // A failure result is rethrown here, so in that case none of the dialogs is touched.
        ResultKt.throwOnFailure(result);
        HomeFragment homeFragment = fragment;
        // Either dialog may be null if it was never created, hence the checks. A turned phone
        // destroys home after its state was saved, so a plain dismiss would throw; the saved
        // state brings the sheets back.
        BottomSheetDialogFragment permissionSheet = homeFragment.notificationPermissionSheet;
        if (permissionSheet != null) {
            permissionSheet.dismissAllowingStateLoss();
        }
        BottomSheetDialogFragment rationaleDialog = homeFragment.notificationRationaleDialog;
        if (rationaleDialog != null) {
            rationaleDialog.dismissAllowingStateLoss();
        }
        // Unlike the two sheets, this dialog has no null check, so getNewFeatureDialog must return
        // an instance. cancel also fires any cancel listener set on the dialog before dismissing
        // it.
        homeFragment.getNewFeatureDialog().cancel();
        return Unit.INSTANCE;
    }
}
