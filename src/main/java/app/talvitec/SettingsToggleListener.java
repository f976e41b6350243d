/*
 * Serves as the checked-change listener for three switches, picked by kind. kind 0 handles the
 * lock-screen toggle: it checks overlay, device admin and camera access, asks for what is missing
 * through the bottom sheet, and starts or stops PasswordDetectService while mirroring the outcome
 * to the "buttonToggle" preference. kind 1 handles the email toggle, storing "EmailTalviTecToggle"
 * and logging analytics, or sending the user to add a recovery email first. Other kinds belong to
 * SettingsFragment and change the theme after an interstitial ad.
 */
package app.talvitec;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.alarm.PrefsManager;
import app.alarm.UiHelpers;
import app.telemetry.AdViewStyler;
import app.interstitial.InterstitialManager;
import app.ui.actions2.ThemeChangeHandler;
import app.analytics.FirebaseAnalyticsHelper;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.services.PasswordDetectService;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment;
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment;

import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 and 1 cast fragment to TalviTecFragment and any other value casts it to SettingsFragment,
     * so kind and fragment type must match or the cast throws ClassCastException.
     */
    public final int kind;
    public final Fragment fragment;
    public final FragmentActivity activity;

    public SettingsToggleListener(Fragment fragment, FragmentActivity fragmentActivity, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = this.kind;
        Boolean bool = null;
        FragmentActivity fragmentActivity = this.activity;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0: {
                TalviTecFragment selfieFragment = (TalviTecFragment) fragment;
                int zero = TalviTecFragment.ZERO;
                Intrinsics.checkNotNullParameter(selfieFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                // Only presses by the user are handled; changes made from code normally arrive
                // while the view is not pressed and fall through to the return.
                if (buttonView.isPressed()) {
                    ComponentName componentName = selfieFragment.adminComponent;
                    if (componentName != null) {
                        DevicePolicyManager devicePolicyManager = selfieFragment.devicePolicyManager;
                        bool = devicePolicyManager != null ? Boolean.valueOf(devicePolicyManager.isAdminActive(componentName)) : null;
                    }
                    // bool stays null when no admin component is set or no DevicePolicyManager
                    // exists; it is only logged.
                    Log.d("MySelfieTag", String.valueOf(bool));
                    if (!Settings.canDrawOverlays(fragmentActivity)) {
                        selfieFragment.showBottomSheet();
                    } else {
                        ComponentName componentName2 = selfieFragment.adminComponent;
                        DevicePolicyManager devicePolicyManager2 = selfieFragment.devicePolicyManager;
                        // Here the sheet is shown only when the admin is explicitly inactive
                        // (FALSE); a null manager passes, unlike the enabling path below, which
                        // needs TRUE. With overlay and admin fine, a missing camera grant still
                        // shows the sheet.
                        if (componentName2 == null || !Intrinsics.areEqual(devicePolicyManager2 != null ? Boolean.valueOf(devicePolicyManager2.isAdminActive(componentName2)) : null, Boolean.FALSE)) {
                            if (ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.CAMERA") != 0) {
                                selfieFragment.showBottomSheet();
                            }
                        } else {
                            selfieFragment.showBottomSheet();
                        }
                    }
                    // Turning off always clears the toggle and the preference, then stops the
                    // service only if it is running; a failure to stop is logged and not rethrown.
                    if (!isChecked) {
                        Log.d("RestartMyPhone", "Not Allowed");
                        selfieFragment.getMainBinding().lockScreenToggle.setChecked(false);
                        PrefsManager.saveBooleanPref(fragmentActivity, "buttonToggle", false);
                        if (selfieFragment.isPasswordServiceRunning()) {
                            try {
                                fragmentActivity.stopService(new Intent(fragmentActivity, (Class<?>) PasswordDetectService.class));
                            } catch (Exception e) {
                                Log.d("RestartMyPhone", "Destroy Service MainActivity Exception: " + e);
                            }
                        }
                    } else {
                        Log.d("RestartMyPhone", "Allowed");
                        // Each missing prerequisite (overlay, active admin or camera grant) undoes
                        // the user's switch and saves false, so this branch only leaves it on when
                        // all three are present.
                        if (!Settings.canDrawOverlays(fragmentActivity)) {
                            selfieFragment.getMainBinding().lockScreenToggle.setChecked(false);
                            PrefsManager.saveBooleanPref(fragmentActivity, "buttonToggle", false);
                            return;
                        }
                        ComponentName componentName3 = selfieFragment.adminComponent;
                        DevicePolicyManager devicePolicyManager3 = selfieFragment.devicePolicyManager;
                        if (componentName3 == null || !Intrinsics.areEqual(devicePolicyManager3 != null ? Boolean.valueOf(devicePolicyManager3.isAdminActive(componentName3)) : null, Boolean.TRUE)) {
                            selfieFragment.getMainBinding().lockScreenToggle.setChecked(false);
                            PrefsManager.saveBooleanPref(fragmentActivity, "buttonToggle", false);
                            return;
                        } else if (ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.CAMERA") != 0) {
                            selfieFragment.getMainBinding().lockScreenToggle.setChecked(false);
                            PrefsManager.saveBooleanPref(fragmentActivity, "buttonToggle", false);
                            return;
                        } else {
                            CommonUtils.logWithClassTag(selfieFragment, "IntruderTest lockScreenToggle 1. Permissions are granted!");
                            // If the service is already running, neither the toggle nor the
                            // preference is written again.
                            if (!selfieFragment.isPasswordServiceRunning()) {
                                CommonUtils.logWithClassTag(selfieFragment, "IntruderTest lockScreenToggle 2. Service is not running!");
                                try {
                                    // startForegroundService is tried first; if it throws, plain
                                    // startService is used and the toggle is still set on, with
                                    // the exception only logged. An exception from the fallback
                                    // itself is not caught.
                                    ContextCompat.startForegroundService(fragmentActivity, new Intent(fragmentActivity, (Class<?>) PasswordDetectService.class));
                                    selfieFragment.getMainBinding().lockScreenToggle.setChecked(true);
                                    PrefsManager.saveBooleanPref(fragmentActivity, "buttonToggle", true);
                                    CommonUtils.logWithClassTag(selfieFragment, "IntruderTest lockScreenToggle 3. Service started");
                                } catch (Exception e) {
                                    fragmentActivity.startService(new Intent(fragmentActivity, (Class<?>) PasswordDetectService.class));
                                    selfieFragment.getMainBinding().lockScreenToggle.setChecked(true);
                                    PrefsManager.saveBooleanPref(fragmentActivity, "buttonToggle", true);
                                    Log.d("RestartMyPhone", "Destroy Service MainActivity Exception: " + e);
                                    CommonUtils.logWithClassTag(selfieFragment, "IntruderTest lockScreenToggle 4. Service started");
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 1: {
                TalviTecFragment emailFragment = (TalviTecFragment) fragment;
                int zero = TalviTecFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                Intrinsics.checkNotNullParameter(emailFragment, "this$0");
                // Set on every change of the email toggle, before the branch runs.
                PrefsManager.saveBooleanPref(fragmentActivity, "fromEmailTalviTec", true);
                String email = null;
                // Without a PrefsManager instance, email stays null; null does not equal the empty
                // string, so checking the toggle then takes the enabling path.
                if (PrefsManager.getInstance() != null) {
                    email = PrefsManager.getStringPref(fragmentActivity, "EMAIL_INPUT_KEY");
                }
                if (isChecked) {
                    // An empty stored email sends the user to the add-recovery-email screen with
                    // "BACK" set, and the switch is set back off instead of saving
                    // "EmailTalviTecToggle".
                    if (Intrinsics.areEqual(email, "")) {
                        PrefsManager.saveBooleanPref(fragmentActivity, "BACK", true);
                        UiHelpers.navigateWithAction(emailFragment, R.id.talviTecFragment, new ActionTalviTecFragmentToAddRecoveryEmailFragment(false, true, false, false));
                        // CompoundButton only notifies on a real change, so reverting a toggle
                        // that is on calls its listener again with isChecked false.
                        emailFragment.getMainBinding().emailToggle.setChecked(false);
                    } else {
                        // The state is stored as the string "true" or "false", not as a boolean
                        // preference.
                        PrefsManager.saveStringPref(fragmentActivity, "EmailTalviTecToggle", "true");
                        emailFragment.getMainBinding().emailToggle.setChecked(true);
                        // firebaseAnalyticsHelperUtil must be set on the fragment before the
                        // toggle is used; otherwise UninitializedPropertyAccessException is thrown
                        // after the preference has already been saved.
                        FirebaseAnalyticsHelper firebaseAnalyticsHelper = emailFragment.firebaseAnalyticsHelperUtil;
                        if (firebaseAnalyticsHelper != null) {
                            firebaseAnalyticsHelper.logEvent(fragmentActivity, "email_intruder_selfie_on");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
                            throw null;
                        }
                    }
                } else {
                    PrefsManager.saveStringPref(fragmentActivity, "EmailTalviTecToggle", "false");
                    emailFragment.getMainBinding().emailToggle.setChecked(false);
                    FirebaseAnalyticsHelper firebaseAnalyticsHelper2 = emailFragment.firebaseAnalyticsHelperUtil;
                    if (firebaseAnalyticsHelper2 != null) {
                        firebaseAnalyticsHelper2.logEvent(fragmentActivity, "email_intruder_selfie_off");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
                        throw null;
                    }
                }
                return;
            }
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                int version = SettingsFragment.STABILITY;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
                // Reacts to user taps only. The theme change runs from the interstitial's handler,
                // and the ad manager used depends on AdViewStyler.useYandexAds().
                if (buttonView.isPressed()) {
                    // The static flag is set before either ad path starts, whether or not the ad
                    // then shows.
                    MainActivity.alarmTriggered = true;
                    if (AdViewStyler.useYandexAds()) {
                        // The two ThemeChangeHandler constructors take isChecked and the activity
                        // in opposite orders; keep each call matched to its manager.
                        app.ads2.InterstitialManager.showInterstitial(fragmentActivity, new ThemeChangeHandler(settingsFragment, isChecked, fragmentActivity));
                        return;
                    } else {
                        InterstitialManager.showInterstitialAd(fragmentActivity, new ThemeChangeHandler(settingsFragment, fragmentActivity, isChecked));
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Fixes kind at 1, the email-toggle branch, and takes the activity before the fragment, the
     * reverse of the three-argument constructor.
     */
    public SettingsToggleListener(FragmentActivity fragmentActivity, TalviTecFragment talviTecFragment) {
        this.kind = 1;
        this.activity = fragmentActivity;
        this.fragment = talviTecFragment;
    }
}
