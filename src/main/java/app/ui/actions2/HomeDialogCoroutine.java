package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

/**
 * Coroutine body that shows the fragment's permission dialog. A fresh instance is created per
 * launch around the same captured fragment.
 */
public final class HomeDialogCoroutine extends rg.i_2 implements yg.p_2 {
    public final /* synthetic */ HomeFragment fragment;

    public HomeDialogCoroutine(HomeFragment homeFragment, pg.e_2 continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final pg.e_2 create(Object obj, pg.e_2 continuation) {
        return new HomeDialogCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeDialogCoroutine homeDialogCoroutine = (HomeDialogCoroutine) create((ih.b0_2) obj, (pg.e_2) obj2);
        lg.x_2 unit = lg.x_2.a;
        homeDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ze.f_2.O(obj);
        boolean z = HomeFragment.newFeatureDialogPending;
        this.fragment.getPermissionDialog().show();
        return lg.x_2.a;
    }
}
