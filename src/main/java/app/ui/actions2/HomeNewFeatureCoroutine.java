package app.ui.actions2;

import androidx.fragment.app.FragmentActivity;

import app.alarm.PrefsManager;
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

/**
 * Coroutine that shows the new-feature dialog and saves "NewFeatureDialog" as true.
 */
public final class HomeNewFeatureCoroutine extends rg.i_2 implements yg.p_2 {
    public final /* synthetic */ HomeFragment fragment;

    public HomeNewFeatureCoroutine(HomeFragment homeFragment, pg.e_2 continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final pg.e_2 create(Object obj, pg.e_2 continuation) {
        return new HomeNewFeatureCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeNewFeatureCoroutine homeNewFeatureCoroutine = (HomeNewFeatureCoroutine) create((ih.b0_2) obj, (pg.e_2) obj2);
        lg.x_2 unit = lg.x_2.a;
        homeNewFeatureCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ze.f_2.O(obj);
        boolean z = HomeFragment.newFeatureDialogPending;
        this.fragment.getNewFeatureDialog().show();
        FragmentActivity activity = this.fragment.getActivity();
        // The flag is written only while the fragment has an activity. If it is detached, the
        // dialog is still shown but nothing is saved.
        if (activity != null) {
            PrefsManager prefsManager = PrefsManager.INSTANCE;
            PrefsManager.saveBooleanPref(activity, "NewFeatureDialog", true);
        }
        return lg.x_2.a;
    }
}
