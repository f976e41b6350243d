/*
 * Holds a home fragment in one final field set at construction.
 */
package app.ui.actions2;

import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

public final class HomeHolder {
    public final /* synthetic */ HomeFragment fragment;

    public HomeHolder(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
