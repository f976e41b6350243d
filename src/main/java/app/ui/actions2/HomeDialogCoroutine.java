package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

/**
 * Coroutine body that shows the fragment's permission dialog. A fresh instance is created per
 * launch around the same captured fragment.
 */
public final class HomeDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ HomeFragment fragment;

    public HomeDialogCoroutine(HomeFragment homeFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new HomeDialogCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeDialogCoroutine homeDialogCoroutine = (HomeDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        homeDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z = HomeFragment.newFeatureDialogPending;
        this.fragment.getPermissionDialog().show();
        return kotlin.Unit.INSTANCE;
    }
}
