/*
 * Handles the result of an activity launched for the overlay permission and decides which sheet or
 * dialog the TalviTecFragment shows next. The returned ActivityResult is ignored, so both branches
 * first re-check Settings.canDrawOverlays, then treat one manufacturer specially. kind 0 shows a
 * rationale fragment for that manufacturer and the bottom sheet for others, and does nothing if
 * overlay access is still missing. Any other kind adds fallbacks to the bottom sheet and, without
 * overlay access, shows the overlay rationale sheet.
 */
package app.talvitec;

import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import app.ui.actions.CallbackDispatcher;
import app.callbacks.DispatchLambda;
import app.jvm.Intrinsics;
import app.permission.dialogs.AdminPermissionBindingFragment;
import app.permission.dialogs.XiaomiDisplayOverAppsPermissionFragment;
import app.util2.TextHelpers;

import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment;

import app.result.ActivityResultLauncher;

import java.util.Locale;

import app.result.ActivityResultCallback;

public final class OverlayPermissionCallback implements ActivityResultCallback {
    /**
     * 0 selects the shorter flow; every other value runs the default branch.
     */
    public final int kind;
    public final FragmentActivity fragmentActivity;
    public final TalviTecFragment fragment;

    public OverlayPermissionCallback(FragmentActivity fragmentActivity, TalviTecFragment fragment, int kind) {
        this.kind = kind;
        this.fragmentActivity = fragmentActivity;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object o) {
        FragmentActivity fragmentActivity = this.fragmentActivity;
        TalviTecFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                ActivityResult it = (ActivityResult) o;
                int i = TalviTecFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                if (Settings.canDrawOverlays(fragmentActivity)) {
                    String manufacturer = Build.MANUFACTURER;
                    Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
                    Locale locale = Locale.ROOT;
                    String lowerCase = TextHelpers.toLowerCaseChecked(locale, "ROOT", manufacturer, locale, "toLowerCase(...)");
                    if (Intrinsics.areEqual(lowerCase, "xiaomi")) {
                        // When b_2.V(10020, activity) is true, kind 0 shows nothing further for
                        // this manufacturer.
                        if (!com.google.android.play.core.appupdate.b_2.V(10020, fragmentActivity)) {
                            AdminPermissionBindingFragment xiaomiFragment = new AdminPermissionBindingFragment();
                            // The rationale fragment gets a CallbackDispatcher holding the
                            // activity and the fragment as its result callback; the tag names it
                            // in the support fragment manager.
                            xiaomiFragment.resultCallback = new CallbackDispatcher(9, fragmentActivity, fragment);
                            xiaomiFragment.show(fragmentActivity.getSupportFragmentManager(), "XiaomiPermissionsRationaleDialog");
                        }
                    } else {
                        fragment.showBottomSheet();
                    }
                }
                break;
            }
            default: {
                ActivityResult it = (ActivityResult) o;
                int i = TalviTecFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                if (Settings.canDrawOverlays(fragmentActivity)) {
                    String manufacturer = Build.MANUFACTURER;
                    Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
                    Locale locale = Locale.ROOT;
                    String lowerCase = TextHelpers.toLowerCaseChecked(locale, "ROOT", manufacturer, locale, "toLowerCase(...)");
                    if (Intrinsics.areEqual(lowerCase, "xiaomi")) {
                        if (!com.google.android.play.core.appupdate.b_2.V(10020, fragmentActivity)) {
                            // settingsLauncher must be registered on the fragment before this
                            // result arrives; a null value throws
                            // UninitializedPropertyAccessException before any dialog is created.
                            ActivityResultLauncher launcher = fragment.settingsLauncher;
                            if (launcher == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("settingsLauncher");
                                throw null;
                            }
                            XiaomiDisplayOverAppsPermissionFragment xiaomiFrag = new XiaomiDisplayOverAppsPermissionFragment();
                            // The launcher is passed into the DispatchLambda, so the dialog's
                            // callback can use the fragment's registered launcher.
                            xiaomiFrag.callback = new DispatchLambda(4, fragmentActivity, launcher, fragment);
                            xiaomiFrag.show(fragmentActivity.getSupportFragmentManager(), "XiaomiPermissionDialogBottomSheetFragment");
                        } else {
                            fragment.showBottomSheet();
                        }
                    } else {
                        fragment.showBottomSheet();
                    }
                } else {
                    // Only the default branch shows a rationale when overlay access is still
                    // denied after returning.
                    fragment.showOverlayRationaleSheet();
                }
                break;
            }
        }
    }
}
