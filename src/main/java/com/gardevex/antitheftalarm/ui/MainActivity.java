/*
 * Builds the home screen. onCreate inflates the main layout, binds every required view into an
 * ActivityMainBinding, starts an update-info request, picks a native ad, a banner or no ad from
 * the stored premium state, and shows the PIN setup prompt when no PIN is stored. onPostCreate
 * then attaches click handlers to the bound views, so it depends on binding being set in onCreate.
 * onResume checks the premium flag again and hides the ad and premium controls, and onDestroy
 * releases any banner. Static fields hold state across instances for openSensorActivity, which
 * starts SensorActivity.
 */
package com.gardevex.antitheftalarm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gardevex.antitheftalarm.ads.AdsInitializer;
import com.gardevex.antitheftalarm.ads.NativeAdLoader;
import com.gardevex.antitheftalarm.ads.PremiumState;
import com.gardevex.antitheftalarm.databinding.ActivityMainBinding;
import com.gardevex.antitheftalarm.databinding.AdsLayoutBinding;
import com.gardevex.antitheftalarm.databinding.AppbarMainBinding;
import com.gardevex.antitheftalarm.utils.AdConfig;
import com.gardevex.antitheftalarm.utils.AlarmSoundHolder;
import com.gardevex.antitheftalarm.utils.BaseActivity;
import com.gardevex.antitheftalarm.utils.PreferenceHelper;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MainActivity extends BaseActivity {
    /**
     * Static, so it is shared by every MainActivity instance in the process. Once
     * openSensorActivity clears it, nothing shown here sets it back to true until the process
     * restarts.
     */
    public static boolean firstLaunch = true;
    /**
     * Set once in onCreate. onPostCreate, onResume and the click handlers read views through it,
     * so it must not be used before onCreate has run.
     */
    public ActivityMainBinding binding;
    /**
     * Stays null unless onCreate takes the banner branch, which is why onDestroy checks for null
     * before destroying it.
     */
    public AdView adView;
    /**
     * The Intent built in openSensorActivity carries no extras, so these three static fields are
     * the only place shown here that keeps its title, message and action.
     */
    public static String pendingAction;
    public static String pendingMessage;
    public static String pendingTitle;
    /**
     * Created in the constructor but evaluated only on the first getValue call, so the preference
     * read runs after the activity has a base context. The result is then cached for this
     * instance.
     */
    public final Lazy<Boolean> pinCreatedLazy;

    /**
     * The first call in the process clears firstLaunch, launches SensorOpenTask on the IO
     * dispatcher, stores the strings and starts SensorActivity. Every later call finds firstLaunch
     * false and does nothing, and its arguments are dropped.
     */
    public static final void openSensorActivity(MainActivity activity, String title, String message, String action) {
        // Only a call made while firstLaunch is set opens the sensor screen.
        boolean canOpen = false;
        if (firstLaunch) {
            firstLaunch = false;
            // The coroutine starts with the default start mode in a new scope that is not tied to
            // this activity, so it is not cancelled when the activity is destroyed.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new SensorOpenTask(null));
            canOpen = true;
        }
        if (canOpen) {
            pendingTitle = title;
            pendingMessage = message;
            pendingAction = action;
            // The pending fields are written before the Intent is sent, so they are already in
            // place when SensorActivity starts.
            activity.startActivity(new Intent(activity, SensorActivity.class));
        }
    }

    /**
     * Returns the cached "isPinCreated" flag from the "AntiTheftPref" preferences. After the first
     * call it no longer sees changes made to that preference while this instance lives.
     */
    public final boolean isPinCreated() {
        return this.pinCreatedLazy.getValue();
    }

    @Override
    public void onBackPressed() {
        // Back press does not finish the activity directly; it shows an exit dialog whose "tap to
        // exit" text gets the ExitDialogClick handler, which receives both the dialog and this
        // activity.
        final Dialog dialog = new Dialog(this, R.style.ExitDialogTheme);
        dialog.setContentView(R.layout.dialog_exit);
        ((TextView) dialog.findViewById(R.id.tv_tap_to_exit)).setOnClickListener(new ExitDialogClick(dialog, this));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the dialog window's current attributes so that only width, height and
        // gravity are changed.
        layoutParams.copyFrom(window == null ? null : window.getAttributes());
        // -1 is MATCH_PARENT, -2 is WRAP_CONTENT and gravity 80 is Gravity.BOTTOM, so the dialog
        // spans the full width and sits at the bottom of the screen.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = 80;
        dialog.getWindow().setAttributes(layoutParams);
        // Being cancelable, the dialog can also be dismissed with back or an outside tap, leaving
        // the user on this screen.
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before super.onCreate, so ad setup starts before the base class and before any ad
        // view is created below.
        new AdsInitializer().init();
        super.onCreate(bundle);
        Configuration configuration = getResources().getConfiguration();
        // Applies the current resource configuration through BaseActivity before the layout is
        // inflated.
        applyConfiguration(configuration);
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        ActivityMainBinding inflate = null;
        // Holds the ID of the last lookup. When a lookup fails, the block exits with that ID still
        // set, so the exception below names the first missing view.
        int missingId;
        // Each lookup that finds no view breaks out of this block and leaves inflate null. For
        // example, if charger_text is missing, missingId is R.id.charger_text and the message ends
        // with that view's resource name.
        bind:
        {
            missingId = R.id.adView_container;
            FrameLayout adViewContainer = (FrameLayout) view.findViewById(missingId);
            if (adViewContainer == null) {
                break bind;
            }
            missingId = R.id.ads_layout;
            View adsLayoutView = view.findViewById(missingId);
            if (adsLayoutView == null) {
                break bind;
            }
            AdsLayoutBinding adsLayout = AdsLayoutBinding.bind(adsLayoutView);
            missingId = R.id.appbar_main;
            View appbarMainView = view.findViewById(missingId);
            if (appbarMainView == null) {
                break bind;
            }
            AppbarMainBinding appbarMain = AppbarMainBinding.bind(appbarMainView);
            missingId = R.id.battery_full_detection;
            LinearLayout batteryFullDetection = (LinearLayout) view.findViewById(missingId);
            if (batteryFullDetection == null) {
                break bind;
            }
            missingId = R.id.battery_full_heading;
            TextView batteryFullHeading = (TextView) view.findViewById(missingId);
            if (batteryFullHeading == null) {
                break bind;
            }
            missingId = R.id.battery_full_text;
            TextView batteryFullText = (TextView) view.findViewById(missingId);
            if (batteryFullText == null) {
                break bind;
            }
            missingId = R.id.btnContinueSecurity;
            Button btnContinueSecurity = (Button) view.findViewById(missingId);
            if (btnContinueSecurity == null) {
                break bind;
            }
            missingId = R.id.charger_detection;
            LinearLayout chargerDetection = (LinearLayout) view.findViewById(missingId);
            if (chargerDetection == null) {
                break bind;
            }
            missingId = R.id.charger_heading;
            TextView chargerHeading = (TextView) view.findViewById(missingId);
            if (chargerHeading == null) {
                break bind;
            }
            missingId = R.id.charger_text;
            TextView chargerText = (TextView) view.findViewById(missingId);
            if (chargerText == null) {
                break bind;
            }
            missingId = R.id.cl_ads_layout;
            ConstraintLayout clAdsLayout = (ConstraintLayout) view.findViewById(missingId);
            if (clAdsLayout == null) {
                break bind;
            }
            missingId = R.id.handsfree_detection;
            LinearLayout handsfreeDetection = (LinearLayout) view.findViewById(missingId);
            if (handsfreeDetection == null) {
                break bind;
            }
            missingId = R.id.handsfree_heading;
            TextView handsfreeHeading = (TextView) view.findViewById(missingId);
            if (handsfreeHeading == null) {
                break bind;
            }
            missingId = R.id.handsfree_text;
            TextView handsfreeText = (TextView) view.findViewById(missingId);
            if (handsfreeText == null) {
                break bind;
            }
            missingId = R.id.isPinCreatedLayout;
            ConstraintLayout isPinCreatedLayout = (ConstraintLayout) view.findViewById(missingId);
            if (isPinCreatedLayout == null) {
                break bind;
            }
            // The inflated root is itself the main ConstraintLayout. It is passed twice to the
            // binding constructor, once as the root and once as the main layout field.
            ConstraintLayout mainLayout = (ConstraintLayout) view;
            missingId = R.id.motion_detection;
            LinearLayout motionDetection = (LinearLayout) view.findViewById(missingId);
            if (motionDetection == null) {
                break bind;
            }
            missingId = R.id.motion_heading;
            TextView motionHeading = (TextView) view.findViewById(missingId);
            if (motionHeading == null) {
                break bind;
            }
            missingId = R.id.motion_text;
            TextView motionText = (TextView) view.findViewById(missingId);
            if (motionText == null) {
                break bind;
            }
            missingId = R.id.new_bg;
            ImageView newBg = (ImageView) view.findViewById(missingId);
            if (newBg == null) {
                break bind;
            }
            missingId = R.id.new_feature_intruder_selfie;
            ConstraintLayout newFeatureTalviTec = (ConstraintLayout) view.findViewById(missingId);
            if (newFeatureTalviTec == null) {
                break bind;
            }
            missingId = R.id.new_password_bg;
            ImageView newPasswordBg = (ImageView) view.findViewById(missingId);
            if (newPasswordBg == null) {
                break bind;
            }
            missingId = R.id.new_star;
            ImageView newStar = (ImageView) view.findViewById(missingId);
            if (newStar == null) {
                break bind;
            }
            missingId = R.id.proximity_detection;
            LinearLayout proximityDetection = (LinearLayout) view.findViewById(missingId);
            if (proximityDetection == null) {
                break bind;
            }
            missingId = R.id.proximity_heading;
            TextView proximityHeading = (TextView) view.findViewById(missingId);
            if (proximityHeading == null) {
                break bind;
            }
            missingId = R.id.proximity_text;
            TextView proximityText = (TextView) view.findViewById(missingId);
            if (proximityText == null) {
                break bind;
            }
            missingId = R.id.txtChildTalviTec;
            TextView txtChildTalviTec = (TextView) view.findViewById(missingId);
            if (txtChildTalviTec == null) {
                break bind;
            }
            missingId = R.id.txtNew;
            TextView txtNew = (TextView) view.findViewById(missingId);
            if (txtNew == null) {
                break bind;
            }
            missingId = R.id.txtSecuritySetupField;
            TextView txtSecuritySetupField = (TextView) view.findViewById(missingId);
            if (txtSecuritySetupField == null) {
                break bind;
            }
            missingId = R.id.txtSecuritySetupFieldSubHeading;
            TextView txtSecuritySetupFieldSubHeading = (TextView) view.findViewById(missingId);
            if (txtSecuritySetupFieldSubHeading == null) {
                break bind;
            }
            missingId = R.id.txtSelfie;
            TextView txtSelfie = (TextView) view.findViewById(missingId);
            if (txtSelfie == null) {
                break bind;
            }
            missingId = R.id.wifi_detection;
            LinearLayout wifiDetection = (LinearLayout) view.findViewById(missingId);
            if (wifiDetection == null) {
                break bind;
            }
            missingId = R.id.wifi_heading;
            TextView wifiHeading = (TextView) view.findViewById(missingId);
            if (wifiHeading == null) {
                break bind;
            }
            missingId = R.id.wifi_text;
            TextView wifiText = (TextView) view.findViewById(missingId);
            if (wifiText == null) {
                break bind;
            }
            inflate = new ActivityMainBinding(mainLayout, adViewContainer, adsLayout, appbarMain, batteryFullDetection,
                    batteryFullHeading, batteryFullText, btnContinueSecurity, chargerDetection, chargerHeading,
                    chargerText, clAdsLayout, handsfreeDetection, handsfreeHeading, handsfreeText,
                    isPinCreatedLayout, mainLayout, motionDetection, motionHeading,
                    motionText, newBg, newFeatureTalviTec, newPasswordBg, newStar,
                    proximityDetection, proximityHeading, proximityText, txtChildTalviTec, txtNew,
                    txtSecuritySetupField, txtSecuritySetupFieldSubHeading, txtSelfie, wifiDetection,
                    wifiHeading, wifiText);
        }
        // A null inflate can only mean a required view was missing, so startup stops with a
        // NullPointerException instead of continuing with unbound views.
        if (inflate == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = inflate;
        // Lookups below go through binding, so the content view and binding must both be set
        // before any ad or PIN logic runs.
        setContentView(inflate.rootView);
        // Obtains the in-app update manager
        c.d.b.d.a.a.r updateComponent;
        // The cached object in c.d.b.c.a.a_4 is built at most once, under the class lock, and
        // every later call reuses it. The application context is preferred so the cached object
        // does not hold on to this activity.
        synchronized (c.d.b.c.a.class) {
            if (c.d.b.c.a.a_4 == null) {
                Context applicationContext = getApplicationContext();
                c.d.b.d.a.a.g_2 updateModule = new c.d.b.d.a.a.g_2(applicationContext == null ? this : applicationContext);
                c.d.b.c.a.y(updateModule, c.d.b.d.a.a.g_2.class);
                c.d.b.c.a.a_4 = new c.d.b.d.a.a.r(updateModule);
            }
            updateComponent = c.d.b.c.a.a_4;
        }
        c.d.b.d.a.a.b_2 appUpdateManager = updateComponent.f.a();
        c.d.b.d.a.h.o<c.d.b.d.a.a.a> appUpdateInfo = appUpdateManager.a();
        // The result of the update-info request is delivered to AppUpdateInfoListener, which gets
        // both the manager and this activity.
        appUpdateInfo.b(c.d.b.d.a.h.d_2.a, new AppUpdateInfoListener(appUpdateManager, this));
        // Mode 0 is MODE_PRIVATE. A missing premium flag counts as false, so a fresh install gets
        // ads.
        if (!getSharedPreferences("AntiTheftPref", 0).getBoolean("AntiTheftPremiumPref", false)) {
            Log.i("MyAds", "NATIVE_HOME_LAYOUT = " + AdConfig.nativeHomeLayout);
            // AdConfig.nativeHomeLayout picks the ad style. Any value below 100 (for example 5)
            // loads a native ad into clAdsLayout and hides the banner container. A value of 100 or
            // more uses the banner path.
            if (AdConfig.nativeHomeLayout < 100) {
                binding.adViewContainer.setVisibility(8);
                binding.clAdsLayout.setVisibility(0);
                NativeAdLoader nativeAdLoader = new NativeAdLoader(this);
                ConstraintLayout constraintLayout = binding.clAdsLayout;
                FrameLayout frameLayout = binding.adsLayout.admobNativeContainer;
                // The layout value and the home native ad unit are passed on, and
                // HomeNativeAdCallback receives the outcome. The empty strings and the 1 are
                // passed exactly as written.
                nativeAdLoader.load(constraintLayout, frameLayout, AdConfig.nativeHomeLayout, getResources().getString(R.string.home_native), "", 1, "", new HomeNativeAdCallback(this));
            } else {
                binding.adViewContainer.setVisibility(0);
                binding.clAdsLayout.setVisibility(8);
                // A banner needs both PremiumState.isPremium false and shouldShowBanner(this)
                // true. Otherwise the banner container is hidden again.
                if (!PremiumState.isPremium && shouldShowBanner(this)) {
                    AdView newAdView = new AdView(this);
                    this.adView = newAdView;
                    // The AdView is added to its container before its unit, size and request are
                    // set.
                    binding.adViewContainer.addView(newAdView);
                    adView.setAdUnitId(getResources().getString(R.string.collapse_banner));
                    // Asks for a collapsible banner anchored at the bottom
                    Bundle extras = new Bundle();
                    extras.putString("collapsible", "bottom");
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    AdRequest adRequest = builder.build();
                    Display defaultDisplay = getWindowManager().getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    // The banner width is the screen width in dp. For example, 1080 pixels at
                    // density 2.75 gives 392.7, which is truncated to 392.
                    AdSize adSize = AdSize.a(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
                    adView.setAdSize(adSize);
                    adView.loadAd(adRequest);
                    // The listener is attached after loadAd is called.
                    adView.setAdListener(new HomeBannerAdListener());
                } else {
                    binding.adViewContainer.setVisibility(8);
                }
                // Runs in the banner branch whether or not a banner was created, and gives the
                // intruder-selfie card its card background.
                binding.newFeatureTalviTec.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.card_background));
            }
        } else {
            // Premium users get no native ad area. The banner container keeps its layout default
            // here.
            binding.clAdsLayout.setVisibility(8);
        }
        // If the companion call or the PIN check throws, the exception is only logged and onCreate
        // goes on. isPinCreatedLayout then keeps the visibility set in the layout.
        try {
            c.f.a.b_2.a companion = c.f.a.b_2.a;
            String packageName = getApplicationContext().getPackageName();
            companion.a(this, packageName);
            // The PIN-setup prompt is hidden (GONE) once a PIN is stored and shown otherwise. The
            // repeated isPinCreated calls in the logs return the cached value.
            if (isPinCreated()) {
                Log.i("MyPTag", "isPinNotCreated2: " + isPinCreated());
                binding.isPinCreatedLayout.setVisibility(8);
            } else {
                Log.i("MyPTag", "isPinNotCreated1: " + isPinCreated());
                binding.isPinCreatedLayout.setVisibility(0);
            }
        } catch (Exception e) {
            Log.i("firebase_error_tag", "onCreate: " + e.getMessage());
        }
        // INVISIBLE (4) hides the back button on the home screen but keeps its space in the app
        // bar.
        binding.appbarMain.appbarBackBtn.setVisibility(4);
        // Selected text views run their marquee
        binding.txtSecuritySetupField.setSelected(true);
        binding.txtChildTalviTec.setSelected(true);
        binding.txtSecuritySetupFieldSubHeading.setSelected(true);
        binding.proximityHeading.setSelected(true);
        binding.proximityText.setSelected(true);
        binding.motionHeading.setSelected(true);
        binding.motionText.setSelected(true);
        binding.chargerHeading.setSelected(true);
        binding.chargerText.setSelected(true);
        binding.handsfreeHeading.setSelected(true);
        binding.handsfreeText.setSelected(true);
        binding.wifiHeading.setSelected(true);
        binding.wifiText.setSelected(true);
        binding.batteryFullHeading.setSelected(true);
        binding.batteryFullText.setSelected(true);
        // This reads the in-memory PremiumState, not the stored preference checked above, so the
        // two can differ.
        if (PremiumState.isPremium) {
            binding.appbarMain.appbarPremiumBtn.setVisibility(8);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        Button button = binding.btnContinueSecurity;
        // Each clickable view gets its handler through BaseActivity's setOnSafeClickListener, with
        // the same trailing arguments every time. This runs in onPostCreate, so binding is already
        // set.
        setOnSafeClickListener(this, button, null, null, 0L, new ContinueSecurityClick(this), 7, null);
        ConstraintLayout constraintLayout = binding.newFeatureTalviTec;
        setOnSafeClickListener(this, constraintLayout, null, null, 0L, new TalviTecClick(this), 7, null);
        ImageView imageView = binding.appbarMain.appbarMenuBtn;
        setOnSafeClickListener(this, imageView, null, null, 0L, new MenuButtonClick(this), 7, null);
        ImageView imageView2 = binding.appbarMain.appbarPremiumBtn;
        setOnSafeClickListener(this, imageView2, null, null, 0L, new PremiumButtonClick(this), 7, null);
        LinearLayout linearLayout = binding.proximityDetection;
        setOnSafeClickListener(this, linearLayout, null, null, 0L, new ProximityDetectionClick(this), 7, null);
        LinearLayout linearLayout2 = binding.motionDetection;
        setOnSafeClickListener(this, linearLayout2, null, null, 0L, new MotionDetectionClick(this), 7, null);
        LinearLayout linearLayout3 = binding.chargerDetection;
        setOnSafeClickListener(this, linearLayout3, null, null, 0L, new ChargerDetectionClick(this), 7, null);
        LinearLayout linearLayout4 = binding.handsfreeDetection;
        setOnSafeClickListener(this, linearLayout4, null, null, 0L, new HandsfreeDetectionClick(this), 7, null);
        LinearLayout linearLayout5 = binding.wifiDetection;
        setOnSafeClickListener(this, linearLayout5, null, null, 0L, new WifiDetectionClick(this), 7, null);
        LinearLayout linearLayout6 = binding.batteryFullDetection;
        setOnSafeClickListener(this, linearLayout6, null, null, 0L, new BatteryFullDetectionClick(this), 7, null);
        // Puts a new MediaPlayer into the shared static holder each time this runs, replacing
        // whatever instance it held before.
        AlarmSoundHolder.mediaPlayer = new MediaPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The premium flag is read again on every resume, so a change made while this screen was
        // in the background is applied when it returns.
        PreferenceHelper preferenceHelper = new PreferenceHelper();
        if (preferenceHelper.getBoolean(this, "AntiTheftPremiumPref")) {
            // Here the premium button is made INVISIBLE and the native ad area GONE. The banner
            // container is not touched in this method.
            binding.appbarMain.appbarPremiumBtn.setVisibility(4);
            binding.clAdsLayout.setVisibility(8);
        }
    }

    @Override
    public void onDestroy() {
        // adView is only set when a banner was created, and it is destroyed before super.onDestroy
        // runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public MainActivity() {
        new LinkedHashMap<>();
        // The Lazy is created here but its body runs later, on the first isPinCreated call during
        // onCreate, once the activity context is usable.
        this.pinCreatedLazy = LazyKt.lazy(new PinCreatedCheck());
    }

    /**
     * A zero-argument Kotlin function object, hence super(0). It is an inner class, so it reads
     * preferences through the enclosing activity.
     */
    private final class PinCreatedCheck extends Lambda<Boolean> implements Function0<Boolean> {
        PinCreatedCheck() {
            super(0);
        }

        @Override
        public Boolean invoke() {
            // Uses the enclosing MainActivity as the Context. It reads private mode
            // "AntiTheftPref", and a missing "isPinCreated" key counts as false.
            Context context = MainActivity.this;
            return context.getSharedPreferences("AntiTheftPref", 0).getBoolean("isPinCreated", false);
        }
    }
}
