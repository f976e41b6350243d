/*
 * Refreshes the home screen's detection items from saved preferences. It reads seven detection
 * switches, clears status text, writes the activated label on items that are on, and loads each
 * item's icon with an on or off state. A detection counts as on only when the enabled flag passed
 * in is true and its preference is set. The talviTec item follows isTalviTec alone. As a Runnable
 * that changes views, it must run on the main thread.
 */
package app.ui.actions2;

import androidx.fragment.app.FragmentActivity;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.custom.CustomItemView;
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;

import app.alarm.PrefsManager;
import app.util2.CommonUtils;

/**
 * Marks the enabled detections on the home screen as activated and sets their icons.
 */
public final class DetectionStatusUpdater implements Runnable {

    public final FragmentActivity activity;
    /**
     * Master switch: when false, every item except talviTec shows as off, whatever the preferences
     * say.
     */
    public final boolean enabled;

    public final HomeFragment homeFragment;
    public final boolean isTalviTec;
    /**
     * iconPrimary goes to proximity, motion, talviTec and clap; iconSecondary goes to wifi,
     * charger, hands-free and battery.
     */
    public final android.graphics.drawable.Drawable iconPrimary;
    public final android.graphics.drawable.Drawable iconSecondary;

    public DetectionStatusUpdater(
            FragmentActivity activity,
            boolean enabled,
            HomeFragment homeFragment,
            boolean isTalviTec,
            android.graphics.drawable.Drawable iconPrimary,
            android.graphics.drawable.Drawable iconSecondary) {
        this.activity = activity;
        this.enabled = enabled;
        this.homeFragment = homeFragment;
        this.isTalviTec = isTalviTec;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
    }

    @Override
    public final void run() {
        final boolean newFeatureDialogPending = HomeFragment.newFeatureDialogPending;
        android.graphics.drawable.Drawable primaryIcon = iconPrimary;
        android.graphics.drawable.Drawable secondaryIcon = iconSecondary;
        FragmentActivity fragmentActivity = activity;
        ze.f_2.f(fragmentActivity, "$fragmentActivity");
        HomeFragment owner = homeFragment;
        ze.f_2.f(owner, "this$0");
        PrefsManager prefsManager = PrefsManager.INSTANCE;
        // Preferences are read fresh on each run, so the display reflects what is stored at that
        // moment rather than values captured when the runnable was built.
        boolean proximityDetection = prefsManager.getBooleanPref(fragmentActivity, "ProximityDetection");
        boolean motionDetection = prefsManager.getBooleanPref(fragmentActivity, "MotionDetection");
        // clap_detection only feeds the clap item's icon. No status text is set for clap, and the
        // clap item is not among the items cleared below.
        boolean clapDetection = prefsManager.getBooleanPref(fragmentActivity, "clap_detection");
        boolean wifiDetection = prefsManager.getBooleanPref(fragmentActivity, "WifiDetection");
        boolean chargerDetection = prefsManager.getBooleanPref(fragmentActivity, "ChargerDetection");
        boolean handsFreeDetection = prefsManager.getBooleanPref(fragmentActivity, "HandsFreeDetection");
        boolean batteryFullDetection = prefsManager.getBooleanPref(fragmentActivity, "BatteryFullDetection");
        boolean isEnabled = enabled;
        // Status text is cleared, then set to activated for each item that is on.
        owner.getBinding().proximityItem.clearStatusText();
        owner.getBinding().motionItem.clearStatusText();
        owner.getBinding().talviTecItem.clearStatusText();
        owner.getBinding().wifiItem.clearStatusText();
        owner.getBinding().chargerItem.clearStatusText();
        owner.getBinding().handsFreeItem.clearStatusText();
        owner.getBinding().batteryItem.clearStatusText();
        if (isEnabled && proximityDetection) {
            CustomItemView item = owner.getBinding().proximityItem;
            String activated = owner.getResources().getString(R.string.activated);
            ze.f_2.e(activated, "getString(...)");
            item.setStatusText(activated);
        }
        if (isEnabled && motionDetection) {
            CustomItemView item = owner.getBinding().motionItem;
            String activated = owner.getResources().getString(R.string.activated);
            ze.f_2.e(activated, "getString(...)");
            item.setStatusText(activated);
        }
        // This branch ignores enabled, so talviTec can show activated while everything else is
        // off. Example: enabled false, isTalviTec true and every preference true gives exactly one
        // activated item, talviTec.
        if (isTalviTec) {
            CustomItemView item = owner.getBinding().talviTecItem;
            String activated = owner.getResources().getString(R.string.activated);
            ze.f_2.e(activated, "getString(...)");
            item.setStatusText(activated);
        }
        if (isEnabled && wifiDetection) {
            CustomItemView item = owner.getBinding().wifiItem;
            String activated = owner.getResources().getString(R.string.activated);
            ze.f_2.e(activated, "getString(...)");
            item.setStatusText(activated);
        }
        if (isEnabled && chargerDetection) {
            CustomItemView item = owner.getBinding().chargerItem;
            String activated = owner.getResources().getString(R.string.activated);
            ze.f_2.e(activated, "getString(...)");
            item.setStatusText(activated);
        }
        if (isEnabled && handsFreeDetection) {
            CustomItemView item = owner.getBinding().handsFreeItem;
            String activated = owner.getResources().getString(R.string.activated);
            ze.f_2.e(activated, "getString(...)");
            item.setStatusText(activated);
        }
        if (isEnabled && batteryFullDetection) {
            CustomItemView item = owner.getBinding().batteryItem;
            String activated = owner.getResources().getString(R.string.activated);
            ze.f_2.e(activated, "getString(...)");
            item.setStatusText(activated);
        }
        // The second loadIcon argument repeats the same on test used for the status text, so each
        // item's label and icon state agree.
        owner.getBinding().proximityItem.loadIcon(primaryIcon, isEnabled && proximityDetection);
        owner.getBinding().motionItem.loadIcon(primaryIcon, isEnabled && motionDetection);
        owner.getBinding().talviTecItem.loadIcon(primaryIcon, isTalviTec);
        owner.getBinding().wifiItem.loadIcon(secondaryIcon, isEnabled && wifiDetection);
        owner.getBinding().chargerItem.loadIcon(secondaryIcon, isEnabled && chargerDetection);
        owner.getBinding().handsFreeItem.loadIcon(secondaryIcon, isEnabled && handsFreeDetection);
        owner.getBinding().batteryItem.loadIcon(secondaryIcon, isEnabled && batteryFullDetection);
        // The clap item uses setIcon rather than loadIcon, with the same on test as the others.
        owner.getBinding().clapItem.setIcon(primaryIcon, isEnabled && clapDetection);
        // Logs the isTalviTec value, tagged with the home fragment's class.
        CommonUtils.logWithClassTag(owner, "isTalviTecServiceRunning = " + isTalviTec);
    }
}
