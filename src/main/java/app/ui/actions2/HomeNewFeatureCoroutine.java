package app.ui.actions2;

import androidx.fragment.app.FragmentActivity;

import app.alarm.PrefsManager;
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

/**
 * Coroutine that shows the new-feature dialog and saves "NewFeatureDialog" as true.
 */
public final class HomeNewFeatureCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ HomeFragment fragment;

    public HomeNewFeatureCoroutine(HomeFragment homeFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new HomeNewFeatureCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeNewFeatureCoroutine homeNewFeatureCoroutine = (HomeNewFeatureCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        homeNewFeatureCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z = HomeFragment.newFeatureDialogPending;
        this.fragment.getNewFeatureDialog().show();
        FragmentActivity activity = this.fragment.getActivity();
        // The flag is written only while the fragment has an activity. If it is detached, the
        // dialog is still shown but nothing is saved.
        if (activity != null) {
            PrefsManager prefsManager = PrefsManager.INSTANCE;
            PrefsManager.setBooleanPref(activity, "NewFeatureDialog", true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
