/*
 * Drives the app's settings screen. On view creation it reads stored preferences (PIN-created
 * flag, sensor start and deactivate times, flash-while-ringing, ringtone volume) into the widgets,
 * wires debounced click handlers to each section, sets up the app bar and registers a back-press
 * callback tied to the view's lifecycle. onResume keeps the dark-mode toggle in step with the
 * "dark_mode" int preference, and setDarkMode writes that preference and switches the AppCompat
 * night mode. All lifecycle methods share the one lazily built binding, and their analytics
 * logging requires firebaseAnalyticsHelper to be set first. Pause and destroy dismiss the shared
 * loading dialog through a coroutine on the activity's lifecycle scope.
 */
package com.gardevex.antitheftalarm.ui.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ads2.BannerAdManager;
import app.analytics.FirebaseAnalyticsHelper;
import billing.BillingUtils;
import app.alarm.HideLoadingDialogJob;
import app.alarm.PrefsManager;
import app.alarm.UiHelpers;
import app.databinding.AppbarBinding;
import app.databinding.OnboardingBinding;
import app.databinding.SettingsBinding;
import app.ui.callbacks.ActionHandler;
import app.interstitial.InterstitialManager;
import app.talvitec.SettingsToggleListener;
import app.telemetry.AdManager;
import app.ui.actions2.HiltBaseFragment;
import app.ui.actions2.RingtoneVolumeListener;
import app.ui.actions2.SettingsFragmentLambda;
import app.ui.actions2.SettingsItemClick;
import app.util2.CommonUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.bumptech.glide.Glide;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;


import java.util.Map;

public final class SettingsFragment extends HiltBaseFragment {
    public static final int STABILITY = 0;

    public SettingsFragment() {
        super(4);
    }
    /**
     * Assigned in onCreateView, and again each time the view is recreated; its result callback is
     * empty, so anything launched through it returns nothing to this fragment.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Snapshot of the "isPinCreated" preference taken in onViewCreated; onResume does not refresh
     * it.
     */
    public boolean pinCreated;
    /**
     * Read only through getFirebaseAnalyticsHelper, which throws while this is still null.
     */
    public FirebaseAnalyticsHelper firebaseAnalyticsHelper;
    /**
     * Kotlin Lazy runs its factory on the first getBinding call and caches the result, so every
     * later call in this fragment instance returns the same binding.
     */
    public final Lazy binding = LazyKt.lazy(new SettingsFragmentLambda(this, 0));

    /**
     * Persists 1 (on) or 0 (off) under "dark_mode", moves the toggle to match, switches
     * AppCompat's global night mode and logs the choice. A pref value of 1 is the only one
     * onResume treats as checked.
     */
    public static final void setDarkMode(SettingsFragment fragment, FragmentActivity activity, boolean enabled) {
        if (enabled) {
            PrefsManager prefsManager = PrefsManager.INSTANCE;
            PrefsManager.setIntPref(activity, 1, "dark_mode");
            fragment.getBinding().toggleOne.setChecked(true);
            // 2 is AppCompatDelegate.MODE_NIGHT_YES.
            AppCompatDelegate.setDefaultNightMode(2);
            fragment.getFirebaseAnalyticsHelper().logEvent(activity, "setting_activity_dark_mode_button_checked");
        } else {
            PrefsManager prefsManager = PrefsManager.INSTANCE;
            PrefsManager.setIntPref(activity, 0, "dark_mode");
            fragment.getBinding().toggleOne.setChecked(false);
            // 1 is AppCompatDelegate.MODE_NIGHT_NO.
            AppCompatDelegate.setDefaultNightMode(1);
            fragment.getFirebaseAnalyticsHelper().logEvent(activity, "setting_activity_dark_mode_button_unchecked");
        }
    }

    /**
     * Tries the store app first with a market: URI built from this app's package name. If no
     * activity handles it, it sends a plain web URL for the same package instead, without the
     * extra flags.
     */
    public static final void openStorePage(FragmentActivity activity, SettingsFragment fragment) {
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + activity.getPackageName()));
        // FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_MULTIPLE_TASK
        intent.addFlags(1207959552);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed, fall back to the web page
            fragment.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Returns the injected helper, or throws Kotlin's UninitializedPropertyAccessException while
     * it is null; the following throw null is never reached and only satisfies the compiler.
     */
    public final FirebaseAnalyticsHelper getFirebaseAnalyticsHelper() {
        FirebaseAnalyticsHelper helper = this.firebaseAnalyticsHelper;
        if (helper != null) {
            return helper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
        throw null;
    }

    /**
     * Walks all five tone rows, highlighting the row whose number equals selectedTone and
     * unhighlighting every other row, so at most one radio button ends up checked. It returns
     * selectedTone when it is 1 to 5, otherwise 0. Example: selectedTone 3 resets rows 1, 2, 4 and
     * 5, highlights row 3 and returns 3; selectedTone 7 resets all five and returns 0.
     */
    public final int updateToneSelection(OnboardingBinding binding, int selectedTone) {
        int i2;
        int selectedId = 0;

        if (selectedTone == 1) {
            i2 = 1;
            RadioButton rb1 = binding.rb1;
            Intrinsics.checkNotNullExpressionValue(rb1, "rb1");
            TextView txtTone1 = binding.txtTone1;
            Intrinsics.checkNotNullExpressionValue(txtTone1, "txtTone1");
            highlightTone(rb1, txtTone1);
            selectedId = i2;
        } else {
            // Reset rb1 to default state
            RadioButton rb1 = binding.rb1;
            Intrinsics.checkNotNullExpressionValue(rb1, "rb1");
            TextView txtTone1 = binding.txtTone1;
            Intrinsics.checkNotNullExpressionValue(txtTone1, "txtTone1");
            unhighlightTone(rb1, txtTone1);
        }

        // Similar updates for other tones...
        if (selectedTone == 2) {
            i2 = 2;
            RadioButton rb2 = binding.rb2;
            Intrinsics.checkNotNullExpressionValue(rb2, "rb2");
            TextView txtTone2 = binding.txtTone2;
            Intrinsics.checkNotNullExpressionValue(txtTone2, "txtTone2");
            highlightTone(rb2, txtTone2);
            selectedId = i2;
        } else {
            // Reset rb2 to default state
            RadioButton rb2 = binding.rb2;
            Intrinsics.checkNotNullExpressionValue(rb2, "rb2");
            TextView txtTone2 = binding.txtTone2;
            Intrinsics.checkNotNullExpressionValue(txtTone2, "txtTone2");
            unhighlightTone(rb2, txtTone2);
        }

        if (selectedTone == 3) {
            i2 = 3;
            RadioButton rb3 = binding.rb3;
            Intrinsics.checkNotNullExpressionValue(rb3, "rb3");
            TextView txtTone3 = binding.txtTone3;
            Intrinsics.checkNotNullExpressionValue(txtTone3, "txtTone3");
            highlightTone(rb3, txtTone3);
            selectedId = i2;
        } else {
            // Reset rb3 to default state
            RadioButton rb3 = binding.rb3;
            Intrinsics.checkNotNullExpressionValue(rb3, "rb3");
            TextView txtTone3 = binding.txtTone3;
            Intrinsics.checkNotNullExpressionValue(txtTone3, "txtTone3");
            unhighlightTone(rb3, txtTone3);
        }

        if (selectedTone == 4) {
            i2 = 4;
            RadioButton rb4 = binding.rb4;
            Intrinsics.checkNotNullExpressionValue(rb4, "rb4");
            TextView txtTone4 = binding.txtTone4;
            Intrinsics.checkNotNullExpressionValue(txtTone4, "txtTone4");
            highlightTone(rb4, txtTone4);
            selectedId = i2;
        } else {
            // Reset rb4 to default state
            RadioButton rb4 = binding.rb4;
            Intrinsics.checkNotNullExpressionValue(rb4, "rb4");
            TextView txtTone4 = binding.txtTone4;
            Intrinsics.checkNotNullExpressionValue(txtTone4, "txtTone4");
            unhighlightTone(rb4, txtTone4);
        }

        if (selectedTone == 5) {
            i2 = 5;
            RadioButton rb5 = binding.rb5;
            Intrinsics.checkNotNullExpressionValue(rb5, "rb5");
            TextView txtTone5 = binding.txtTone5;
            Intrinsics.checkNotNullExpressionValue(txtTone5, "txtTone5");
            highlightTone(rb5, txtTone5);
            selectedId = i2;
        } else {
            // Reset rb5 to default state
            RadioButton rb5 = binding.rb5;
            Intrinsics.checkNotNullExpressionValue(rb5, "rb5");
            TextView txtTone5 = binding.txtTone5;
            Intrinsics.checkNotNullExpressionValue(txtTone5, "txtTone5");
            unhighlightTone(rb5, txtTone5);
        }

        // Stays 0 when no branch matched, meaning nothing is selected.
        return selectedId;
    }

    /**
     * Checks the button and colors both the label and the button tint blue. getResources needs the
     * fragment attached, so calling this while detached throws.
     */
    public final void highlightTone(RadioButton radioButton, TextView textView) {
        radioButton.setChecked(true);
        textView.setTextColor(getResources().getColor(R.color.blue_color, null));
        radioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_color, null)));
    }

    /**
     * Reverses highlightTone: the button is unchecked, the label goes white and the tint goes to
     * text_sub_bg.
     */
    public final void unhighlightTone(RadioButton radioButton, TextView textView) {
        radioButton.setChecked(false);
        textView.setTextColor(getResources().getColor(R.color.white, null));
        radioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_sub_bg, null)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {});
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.activityResultLauncher = registerForActivityResult;
        // Building the view hands back the lazily built binding's root; the first getBinding call
        // here is what creates the binding.
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroy() {
        Dialog dialog = UiHelpers.loadingDialog;
        // Compares against TRUE so both a null dialog and a dialog that is not showing skip the
        // hide.
        if (Intrinsics.areEqual(dialog != null ? Boolean.valueOf(dialog.isShowing()) : null, Boolean.TRUE)) {
            FragmentActivity activity = getActivity();
            // The hide runs on the activity's lifecycle scope, so it is not cancelled with this
            // fragment; it is skipped when the fragment is already detached.
            if (activity != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideLoadingDialogJob(2, null));
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Dialog dialog = UiHelpers.loadingDialog;
        if (Intrinsics.areEqual(dialog != null ? Boolean.valueOf(dialog.isShowing()) : null, Boolean.TRUE)) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Same dismissal as onDestroy, so a showing loading dialog does not stay up after
                // the screen leaves the foreground.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideLoadingDialogJob(2, null));
            }
        }
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            // Logged only while attached; getFirebaseAnalyticsHelper throws if the helper was
            // never set.
            getFirebaseAnalyticsHelper().logEvent(activity2, "settings_fragment_onpause");
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PrefsManager prefsManager = PrefsManager.INSTANCE;
            // Defaults to -1 when unset. Only a stored 1 checks the toggle; 0, -1 or any other
            // value leaves it unchecked. The toggle's listener is already attached by
            // onViewCreated, and CompoundButton notifies it only when the checked state actually
            // changes.
            int intPref = PrefsManager.getIntPref(activity, -1, "dark_mode");
            if (intPref != 0) {
                if (intPref != 1) {
                    getBinding().toggleOne.setChecked(false);
                } else {
                    getBinding().toggleOne.setChecked(true);
                }
            } else {
                getBinding().toggleOne.setChecked(false);
            }
            getFirebaseAnalyticsHelper().logEvent(activity, "settings_fragment_onresume");
        }
        // The flag is set only while no interstitial is being shown.
        if (!InterstitialManager.isShowing) {
            MainActivity.interstitialShown = true;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Resets the shared banner state so both banner slots count as not shown, and drops the
        // native ad listener and banner callback, before this screen builds its own views.
        if (BannerAdManager.isBannerShown) {
            BannerAdManager.bannerView = null;
            BannerAdManager.isBannerShown = false;
        }
        if (BannerAdManager.isSecondBannerShown) {
            BannerAdManager.secondBannerView = null;
            BannerAdManager.isSecondBannerShown = false;
        }
        AdManager.getInstance().nativeListener = null;
        BannerAdManager.bannerCallback = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CommonUtils.logWithClassTag(this, "onViewCreated_ SettingsFragment onViewCreated called");
            PrefsManager prefsManager = PrefsManager.INSTANCE;
            this.pinCreated = PrefsManager.getBooleanPref(activity, "isPinCreated");
            // Seconds stored in prefs mapped to their display strings
            Map mapOf = MapsKt.mapOf(new Pair("5", Integer.valueOf(R.string._05_seconds)), new Pair("10", Integer.valueOf(R.string._10_seconds)), new Pair("15", Integer.valueOf(R.string._15_seconds)), new Pair("20", Integer.valueOf(R.string._20_seconds)), new Pair("25", Integer.valueOf(R.string._25_seconds)), new Pair("30", Integer.valueOf(R.string._30_seconds)));
            FragmentActivity activity2 = getActivity();
            if (activity2 != null) {
                // Stored as a string of seconds and defaults to "5". Example: "20" maps to
                // _20_seconds, while an unmapped value such as "7" falls back to _05_seconds.
                String stringPref = PrefsManager.getStringPref(activity2, "SensorStartTime");
                if (stringPref == null) {
                    stringPref = "5";
                }
                TextView textView = getBinding().statusText;
                Resources resources = getResources();
                Integer num = (Integer) mapOf.get(stringPref);
                textView.setText(resources.getString(num != null ? num.intValue() : R.string._05_seconds));
                // The long is turned into a string for the same map. Example: 10 gives "10" and
                // _10_seconds; 0 or any unmapped value shows _0_second.
                long sensorDeactivateTime = PrefsManager.getSensorDeactivateTime(activity2);
                TextView textView2 = getBinding().labelText;
                Resources resources2 = getResources();
                Integer num2 = (Integer) mapOf.get(String.valueOf(sensorDeactivateTime));
                textView2.setText(resources2.getString(num2 != null ? num2.intValue() : R.string._0_second));
            }
            FragmentActivity activity3 = getActivity();
            if (activity3 != null) {
                // Defaults to true when the key was never written.
                getBinding().toggleTwo.setChecked(activity3.getSharedPreferences("AntiTheftPref", 0).getBoolean("isFlashWhileRinging", true));
                SettingsBinding binding = getBinding();
                // Attached after the initial setChecked, so loading the stored value does not
                // write it back. Each change is saved with apply, which commits in memory at once
                // and writes to disk asynchronously.
                binding.toggleTwo.setOnCheckedChangeListener((buttonView, isChecked) ->
                        activity3.getSharedPreferences("AntiTheftPref", 0).edit().putBoolean("isFlashWhileRinging", isChecked).apply());
                ConstraintLayout constraintLayout = binding.sectionFour;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "languageLayout");
                // Each row gets a debounced SettingsItemClick carrying its own integer code; the
                // privacy row uses the two-argument constructor instead.
                UiHelpers.setDebouncedClickListener(constraintLayout, new SettingsItemClick(this, activity3, 4));
                LinearLayout linearLayout = binding.listOne;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "feedbackLayout");
                UiHelpers.setDebouncedClickListener(linearLayout, new SettingsItemClick(this, activity3, 5));
                LinearLayout linearLayout2 = binding.listThree;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "rateUsLayout");
                UiHelpers.setDebouncedClickListener(linearLayout2, new SettingsItemClick(this, activity3, 6));
                LinearLayout linearLayout3 = binding.listFour;
                Intrinsics.checkNotNullExpressionValue(linearLayout3, "shareLayout");
                UiHelpers.setDebouncedClickListener(linearLayout3, new SettingsItemClick(this, activity3, 7));
                LinearLayout linearLayout4 = binding.listTwo;
                Intrinsics.checkNotNullExpressionValue(linearLayout4, "privacyPolicyLayout");
                UiHelpers.setDebouncedClickListener(linearLayout4, new SettingsItemClick(activity3, this));
                // From here on, onResume's setChecked calls on toggleOne reach this listener
                // whenever they change the toggle's state.
                binding.toggleOne.setOnCheckedChangeListener(new SettingsToggleListener(this, activity3, 2));
                ConstraintLayout constraintLayout2 = binding.sectionSix;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "recoveryEmailLayout");
                UiHelpers.setDebouncedClickListener(constraintLayout2, new SettingsItemClick(this, activity3, 9));
                ConstraintLayout constraintLayout3 = binding.sectionThree;
                Intrinsics.checkNotNullExpressionValue(constraintLayout3, "intruderLayout");
                UiHelpers.setDebouncedClickListener(constraintLayout3, new SettingsItemClick(this, activity3, 10));
                ConstraintLayout constraintLayout4 = binding.sectionOne;
                Intrinsics.checkNotNullExpressionValue(constraintLayout4, "alarmToneLayout");
                UiHelpers.setDebouncedClickListener(constraintLayout4, new SettingsItemClick(this, activity3, 0));
                ConstraintLayout constraintLayout5 = binding.sectionTwo;
                Intrinsics.checkNotNullExpressionValue(constraintLayout5, "deActivateTimerLayout");
                UiHelpers.setDebouncedClickListener(constraintLayout5, new SettingsItemClick(this, activity3, 1));
                ConstraintLayout constraintLayout6 = binding.sectionSeven;
                Intrinsics.checkNotNullExpressionValue(constraintLayout6, "timerLayout");
                UiHelpers.setDebouncedClickListener(constraintLayout6, new SettingsItemClick(this, activity3, 2));
                ConstraintLayout constraintLayout7 = binding.sectionFive;
                Intrinsics.checkNotNullExpressionValue(constraintLayout7, "pinCodeLayout");
                UiHelpers.setDebouncedClickListener(constraintLayout7, new SettingsItemClick(this, activity3, 3));
                // A stored value of 0 or less, including the default when unset, makes the seek
                // bar start at 15; a stored 8 starts it at 8.
                int intPref2 = PrefsManager.getIntPref(activity3, 0, "ringtoneVolume");
                SeekBar seekBar = binding.volumeSeekBar;
                if (intPref2 > 0) {
                    seekBar.setProgress(intPref2);
                } else {
                    seekBar.setProgress(15);
                }
                // Registered after the initial progress is set, so that setProgress call does not
                // reach the listener.
                seekBar.setOnSeekBarChangeListener(new RingtoneVolumeListener(activity3, this));
            }
            AppbarBinding appbar = getBinding().datePicker;
            ImageView imageView = appbar.appbarPremiumBtn;
            Intrinsics.checkNotNullExpressionValue(imageView, "appbarPremiumBtn");
            // 4 is View.INVISIBLE, which hides the view but keeps its layout space, unlike
            // makeGone.
            imageView.setVisibility(4);
            ImageView imageView2 = appbar.appbarBackBtn;
            Intrinsics.checkNotNullExpressionValue(imageView2, "appbarBackBtn");
            UiHelpers.makeVisible(imageView2);
            TextView textView3 = appbar.appbarTitle;
            textView3.setText(getResources().getString(R.string.settings));
            TextView textView4 = appbar.appbarHeadingStart;
            Intrinsics.checkNotNullExpressionValue(textView4, "appbarHeadingStart");
            textView4.setVisibility(4);
            // The menu button slot shows the premium icon loaded through Glide, and is removed
            // with makeGone when BillingUtils.hasPremium is set.
            ImageView imageView3 = (ImageView) appbar.appbarMenuBtn;
            Intrinsics.checkNotNullExpressionValue(imageView3, "appbarMenuBtn");
            UiHelpers.makeVisible(imageView3);
            Glide.with(appbar.root.getContext()).load(R.drawable.premium_icon).into((ImageView) appbar.appbarMenuBtn);
            if (BillingUtils.hasPremium) {
                ImageView imageView4 = (ImageView) appbar.appbarMenuBtn;
                Intrinsics.checkNotNullExpressionValue(imageView4, "appbarMenuBtn");
                UiHelpers.makeGone(imageView4);
            }
            ImageView imageView5 = appbar.appbarBackBtn;
            Intrinsics.checkNotNullExpressionValue(imageView5, "appbarBackBtn");
            UiHelpers.setDebouncedClickListener(imageView5, new SettingsFragmentLambda(this, 1));
            ImageView imageView6 = (ImageView) appbar.appbarMenuBtn;
            Intrinsics.checkNotNullExpressionValue(imageView6, "appbarMenuBtn");
            UiHelpers.setDebouncedClickListener(imageView6, new SettingsFragmentLambda(this, 2));
            // Bound to the view lifecycle owner, so the callback is removed when this view is
            // destroyed and is not added twice across view recreations; true registers it enabled.
            OnBackPressedDispatcherKt.addCallback(activity.getOnBackPressedDispatcher(), getViewLifecycleOwner(), true, (Function1) new ActionHandler(this, 13));
        }
    }

    /**
     * Casts the cached Lazy value; the first call here creates the binding.
     */
    public final SettingsBinding getBinding() {
        return (SettingsBinding) this.binding.getValue();
    }
}
