/*
 * Coroutine body that shows the home fragment's permission dialog and finishes. invoke creates a
 * fresh instance bound to the given continuation and runs invokeSuspend straight through. The body
 * rethrows a failed resume result before the dialog is shown.
 */
package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HomeDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ HomeFragment fragment;

    public HomeDialogCoroutine(HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeDialogCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeDialogCoroutine homeDialogCoroutine = (HomeDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        homeDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z = HomeFragment.newFeatureDialogPending;
        // Dialog.show touches views, so whoever launches this coroutine must dispatch it on the
        // main thread.
        this.fragment.getPermissionDialog().show();
        return Unit.INSTANCE;
    }
}
