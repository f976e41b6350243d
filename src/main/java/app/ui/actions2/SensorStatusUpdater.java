/*
 * Runnable that refreshes the detection items on the home screen from stored preferences. The
 * constructor captures the activity, the fragment, whether sensors are enabled, whether the
 * TalviTec service is running, and an icon; run reads eight boolean prefs, resets and sets the
 * status text, then gives each of nine items an icon and an on/off state. Every sensor item needs
 * both sensorsEnabled and its own pref to show as on, while itemFour follows talviTecRunning
 * alone. It ends by logging the service state under the fragment's class tag.
 */
package app.ui.actions2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.custom.CustomItemView;
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

import app.alarm.PrefsManager;
import app.util2.CommonUtils;

public final class SensorStatusUpdater implements Runnable {
    public final FragmentActivity fragmentActivity;
    public final HomeFragment homeFragment;
    /**
     * Master switch: when false, every item except itemFour is shown as off, whatever its pref
     * says.
     */
    public final boolean sensorsEnabled;
    public final boolean talviTecRunning;
    /**
     * Icon used for itemSix, itemFive, itemFour and itemSeven; the other five items get
     * ic_sensor_status instead.
     */
    public final Drawable drawable;

    public SensorStatusUpdater(FragmentActivity fragmentActivity, HomeFragment homeFragment, boolean sensorsEnabled, boolean talviTecRunning, Drawable drawable) {
        this.fragmentActivity = fragmentActivity;
        this.homeFragment = homeFragment;
        this.sensorsEnabled = sensorsEnabled;
        this.talviTecRunning = talviTecRunning;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        FragmentActivity fragmentActivity = this.fragmentActivity;
        HomeFragment homeFragment = this.homeFragment;
        boolean sensorsEnabled = this.sensorsEnabled;
        boolean talviTecRunning = this.talviTecRunning;
        Drawable drawable = this.drawable;
        boolean companionFlag = HomeFragment.companionFlag;

        // Both checks throw if the captured activity or fragment is null, before any pref is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentActivity, "$fragmentActivity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");

        PrefsManager preferencesHelper = PrefsManager.INSTANCE;
        // Each key is read again on every run, so the screen reflects the prefs at run time, not
        // at construction.
        boolean proximityStatus = PrefsManager.getBooleanPref(fragmentActivity, "ProximityDetection");
        boolean motionStatus = PrefsManager.getBooleanPref(fragmentActivity, "MotionDetection");
        boolean clapStatus = PrefsManager.getBooleanPref(fragmentActivity, "clap_detection");
        boolean whistleStatus = PrefsManager.getBooleanPref(fragmentActivity, "whistle_detection");
        boolean wifiStatus = PrefsManager.getBooleanPref(fragmentActivity, "WifiDetection");
        boolean chargerStatus = PrefsManager.getBooleanPref(fragmentActivity, "ChargerDetection");
        boolean handsFreeStatus = PrefsManager.getBooleanPref(fragmentActivity, "HandsFreeDetection");
        boolean fullChargeStatus = PrefsManager.getBooleanPref(fragmentActivity, "BatteryFullDetection");

        Resources resources = homeFragment.getResources();
        // Loaded once per run and shared by itemEight, itemTwo, itemThree, itemOne and itemNine.
        Drawable sensorStatusDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_sensor_status, null);

        String enabledString;

        // Status text is cleared, then set to "activated" for each item that is on. Clap and
        // whistle get no text at all.
        homeFragment.getBinding().itemSix.clearStatusText();
        homeFragment.getBinding().itemFive.clearStatusText();
        homeFragment.getBinding().itemFour.clearStatusText();
        homeFragment.getBinding().itemEight.clearStatusText();
        homeFragment.getBinding().itemTwo.clearStatusText();
        homeFragment.getBinding().itemThree.clearStatusText();
        homeFragment.getBinding().itemOne.clearStatusText();
        if (sensorsEnabled) {
            if (proximityStatus) {
                CustomItemView proximityItem = homeFragment.getBinding().itemSix;
                enabledString = homeFragment.getResources().getString(R.string.activated);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabledString, "getString(...)");
                proximityItem.setStatusText(enabledString);
            }

            if (motionStatus) {
                CustomItemView motionItem = homeFragment.getBinding().itemFive;
                enabledString = homeFragment.getResources().getString(R.string.activated);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabledString, "getString(...)");
                motionItem.setStatusText(enabledString);
            }
        }

        // Outside the sensorsEnabled test, so the TalviTec item can read "activated" while all
        // sensors are off.
        if (talviTecRunning) {
            CustomItemView talviTecItem = homeFragment.getBinding().itemFour;
            enabledString = homeFragment.getResources().getString(R.string.activated);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabledString, "getString(...)");
            talviTecItem.setStatusText(enabledString);
        }

        if (sensorsEnabled) {
            if (wifiStatus) {
                CustomItemView wifiItem = homeFragment.getBinding().itemEight;
                enabledString = homeFragment.getResources().getString(R.string.activated);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabledString, "getString(...)");
                wifiItem.setStatusText(enabledString);
            }

            if (chargerStatus) {
                CustomItemView chargerItem = homeFragment.getBinding().itemTwo;
                enabledString = homeFragment.getResources().getString(R.string.activated);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabledString, "getString(...)");
                chargerItem.setStatusText(enabledString);
            }

            if (handsFreeStatus) {
                CustomItemView handsFreeItem = homeFragment.getBinding().itemThree;
                enabledString = homeFragment.getResources().getString(R.string.activated);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabledString, "getString(...)");
                handsFreeItem.setStatusText(enabledString);
            }

            if (fullChargeStatus) {
                CustomItemView batteryFullItem = homeFragment.getBinding().itemOne;
                enabledString = homeFragment.getResources().getString(R.string.activated);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabledString, "getString(...)");
                batteryFullItem.setStatusText(enabledString);
            }
        }

        // Icons are set after the text, and each item's state is sensorsEnabled together with its
        // own pref. Example: sensorsEnabled true, proximity true and motion false give itemSix on
        // and itemFive off.
        boolean sensorStatus = sensorsEnabled && proximityStatus;
        homeFragment.getBinding().itemSix.loadIcon(drawable, sensorStatus);

        sensorStatus = sensorsEnabled && motionStatus;
        homeFragment.getBinding().itemFive.loadIcon(drawable, sensorStatus);

        // talviTecRunning alone sets this item's state, matching its text above.
        homeFragment.getBinding().itemFour.loadIcon(drawable, talviTecRunning);

        sensorStatus = sensorsEnabled && wifiStatus;
        homeFragment.getBinding().itemEight.loadIcon(sensorStatusDrawable, sensorStatus);

        sensorStatus = sensorsEnabled && chargerStatus;
        homeFragment.getBinding().itemTwo.loadIcon(sensorStatusDrawable, sensorStatus);

        sensorStatus = sensorsEnabled && handsFreeStatus;
        homeFragment.getBinding().itemThree.loadIcon(sensorStatusDrawable, sensorStatus);

        sensorStatus = sensorsEnabled && fullChargeStatus;
        homeFragment.getBinding().itemOne.loadIcon(sensorStatusDrawable, sensorStatus);

        // Clap and whistle still get an icon state; clap uses the passed drawable and whistle the
        // shared status icon.
        sensorStatus = sensorsEnabled && clapStatus;
        homeFragment.getBinding().itemSeven.loadIcon(drawable, sensorStatus);

        sensorStatus = sensorsEnabled && whistleStatus;
        homeFragment.getBinding().itemNine.loadIcon(sensorStatusDrawable, sensorStatus);

        // Logged only after all nine items are updated.
        String logMessage = "isTalviTecServiceRunning = " + talviTecRunning;
        CommonUtils.logWithClassTag(homeFragment, logMessage);
    }
}
