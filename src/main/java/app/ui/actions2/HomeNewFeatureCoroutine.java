/*
 * Coroutine body that shows the home fragment's new-feature dialog, then saves true under
 * "NewFeatureDialog" in preferences. invoke builds a fresh instance for the given continuation and
 * runs the body once without suspending. Showing comes before saving, so the flag is written only
 * after show() has returned.
 */
package app.ui.actions2;

import androidx.fragment.app.FragmentActivity;

import app.alarm.PrefsManager;
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HomeNewFeatureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ HomeFragment fragment;

    public HomeNewFeatureCoroutine(HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HomeNewFeatureCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeNewFeatureCoroutine homeNewFeatureCoroutine = (HomeNewFeatureCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        homeNewFeatureCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z = HomeFragment.newFeatureDialogPending;
        this.fragment.getNewFeatureDialog().show();
        FragmentActivity activity = this.fragment.getActivity();
        // If the fragment has no activity, getActivity returns null. The dialog has already been
        // shown, but the flag is not written this time.
        if (activity != null) {
            PrefsManager prefsManager = PrefsManager.INSTANCE;
            PrefsManager.saveBooleanPref(activity, "NewFeatureDialog", true);
        }
        return Unit.INSTANCE;
    }
}
