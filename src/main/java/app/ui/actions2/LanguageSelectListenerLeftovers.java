/*
 * Routes a chosen language row to one of two language screens, picked by kind. The chosen screen's
 * view model records the position, then the separate default-language row is unchecked and
 * deselected. The two choices stay mutually exclusive in the UI that way.
 */
package app.ui.actions2;

import androidx.fragment.app.Fragment;

import app.adapter.LanguageSelectionListener;

import com.gardevex.antitheftalarm.ui.fragments.LanguageFragment;
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragmentOfSettings;

public final class LanguageSelectListenerLeftovers implements LanguageSelectionListener {
    public final int kind;
    public final Fragment fragment;

    public LanguageSelectListenerLeftovers(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onLanguageSelected(int position) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        // kind 0 expects a LanguageFragment, and any other kind expects a
        // LanguageFragmentOfSettings. A fragment of the other type fails the cast with
        // ClassCastException.
        switch (kind) {
            case 0:
                ((LanguageFragment) fragment).getViewModel().selectLanguage(position);
                ((LanguageFragment) fragment).getBinding().defaultLanguageCheck.setChecked(false);
                ((LanguageFragment) fragment).getBinding().defaultLanguageItem.setSelected(false);
                return;
            default:
                ((LanguageFragmentOfSettings) fragment).getViewModel().selectLanguage(position);
                ((LanguageFragmentOfSettings) fragment).getBinding().defaultLanguageCheck.setChecked(false);
                ((LanguageFragmentOfSettings) fragment).getBinding().defaultLanguageItem.setSelected(false);
                return;
        }
    }
}
