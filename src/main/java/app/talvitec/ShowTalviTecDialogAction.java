/*
 * Coroutine body that shows the TalviTec fragment's bottom sheet dialog. create makes a fresh copy
 * bound to the same fragment, invoke runs that copy at once, and invokeSuspend does the work
 * without suspending.
 */
package app.talvitec;

import com.gardevex.antitheftalarm.ui.activities.MainActivity;
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowTalviTecDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TalviTecFragment fragment;

    public ShowTalviTecDialogAction(TalviTecFragment talviTecFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = talviTecFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowTalviTecDialogAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((ShowTalviTecDialogAction) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so the dialog is not shown in that
        // case.
        ResultKt.throwOnFailure(obj);
        // Show the bottom sheet and reset the native ad flag
        this.fragment.getBottomSheetDialog().show();
        MainActivity.isDoneNativeAds = false;
        return Unit.INSTANCE;
    }
}
