package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * View binding of layout fragment_select_feature.
 */
public final class FeatureSelectBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final AppCompatCheckBox btnBatteryCheckBox;
    public final AppCompatCheckBox btnChargerCheckBox;
    public final AppCompatCheckBox btnClapCheckBox;
    public final AppCompatCheckBox btnHandsFreeCheckBox;
    public final AppCompatCheckBox btnMotionCheckBox;
    public final AppCompatCheckBox btnProximityCheckBox;
    public final AppCompatCheckBox btnWhistleCheckBox;
    public final AppCompatCheckBox btnWifiCheckBox;
    public final ImageView batteryImage;
    public final ConstraintLayout batteryLayout;
    public final LinearLayout batteryTextLayout;
    public final ImageView chargerImage;
    public final ConstraintLayout chargerLayout;
    public final LinearLayout chargerTextLayout;
    public final ImageView clapImage;
    public final ConstraintLayout clapLayout;
    public final LinearLayout clapTextLayout;
    public final ImageView handsFreeImage;
    public final ConstraintLayout handsFreeLayout;
    public final LinearLayout handsFreeTextLayout;
    public final ImageView motionImage;
    public final ConstraintLayout motionLayout;
    public final LinearLayout motionTextLayout;
    public final ImageView proximityLayoutImage;
    public final ConstraintLayout proximityLayout;
    public final LinearLayout proximityLayoutTextLayout;
    public final ImageView whistleImage;
    public final ConstraintLayout whistleLayout;
    public final LinearLayout whistleTextLayout;
    public final ImageView wifiImage;
    public final ConstraintLayout wifiLayout;
    public final LinearLayout wifiTextLayout;
    public final NativeAdView nativeAdContainer;
    public final RelativeLayout nativeAdMainContainer;
    public final ScrollView scrollView;
    public final TextView textView29;
    public final LinearLayout topLinear;
    public final BannerAdView yandexAdContainerView;
    public final TextView yandexLoadingNativeAdTv;
    public final ConstraintLayout yandexNativeAdContainer;
    public final ToolbarBinding appbar;
    public final TextView appbarHeadingStart;
    public final View appbarMenuBtn;
    public final AppCompatCheckBox firstFeatureToggle;
    public final AppCompatCheckBox secondFeatureToggle;
    public final AppCompatCheckBox thirdFeatureToggle;
    public final AppCompatCheckBox fourthFeatureToggle;
    public final AppCompatCheckBox fifthFeatureToggle;
    public final AppCompatCheckBox sixthFeatureToggle;
    public final AppCompatCheckBox seventhFeatureToggle;
    public final AppCompatCheckBox eighthFeatureToggle;

    private FeatureSelectBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.btnBatteryCheckBox = ViewFinder.require(rootView, R.id.btnBatteryCheckBox);
        this.btnChargerCheckBox = ViewFinder.require(rootView, R.id.btnChargerCheckBox);
        this.btnClapCheckBox = ViewFinder.require(rootView, R.id.btnClapCheckBox);
        this.btnHandsFreeCheckBox = ViewFinder.require(rootView, R.id.btnHandsFreeCheckBox);
        this.btnMotionCheckBox = ViewFinder.require(rootView, R.id.btnMotionCheckBox);
        this.btnProximityCheckBox = ViewFinder.require(rootView, R.id.btnProximityCheckBox);
        this.btnWhistleCheckBox = ViewFinder.require(rootView, R.id.btnWhistleCheckBox);
        this.btnWifiCheckBox = ViewFinder.require(rootView, R.id.btnWifiCheckBox);
        this.batteryImage = ViewFinder.require(rootView, R.id.battery_image);
        this.batteryLayout = ViewFinder.require(rootView, R.id.battery_layout);
        this.batteryTextLayout = ViewFinder.require(rootView, R.id.battery_text_layout);
        this.chargerImage = ViewFinder.require(rootView, R.id.charger_image);
        this.chargerLayout = ViewFinder.require(rootView, R.id.charger_layout);
        this.chargerTextLayout = ViewFinder.require(rootView, R.id.charger_text_layout);
        this.clapImage = ViewFinder.require(rootView, R.id.clap_image);
        this.clapLayout = ViewFinder.require(rootView, R.id.clap_layout);
        this.clapTextLayout = ViewFinder.require(rootView, R.id.clap_text_layout);
        this.handsFreeImage = ViewFinder.require(rootView, R.id.handsFree_image);
        this.handsFreeLayout = ViewFinder.require(rootView, R.id.handsFree_layout);
        this.handsFreeTextLayout = ViewFinder.require(rootView, R.id.handsFree_text_layout);
        this.motionImage = ViewFinder.require(rootView, R.id.motion_image);
        this.motionLayout = ViewFinder.require(rootView, R.id.motion_layout);
        this.motionTextLayout = ViewFinder.require(rootView, R.id.motion_text_layout);
        this.proximityLayoutImage = ViewFinder.require(rootView, R.id.proximity_layout_image);
        this.proximityLayout = ViewFinder.require(rootView, R.id.proximity_layout);
        this.proximityLayoutTextLayout = ViewFinder.require(rootView, R.id.proximity_layout_text_layout);
        this.whistleImage = ViewFinder.require(rootView, R.id.whistle_image);
        this.whistleLayout = ViewFinder.require(rootView, R.id.whistle_layout);
        this.whistleTextLayout = ViewFinder.require(rootView, R.id.whistle_text_layout);
        this.wifiImage = ViewFinder.require(rootView, R.id.wifi_image);
        this.wifiLayout = ViewFinder.require(rootView, R.id.wifi_layout);
        this.wifiTextLayout = ViewFinder.require(rootView, R.id.wifi_text_layout);
        this.nativeAdContainer = ViewFinder.require(rootView, R.id.nativeAdContainer);
        this.nativeAdMainContainer = ViewFinder.require(rootView, R.id.nativeAdMainContainer);
        this.scrollView = ViewFinder.require(rootView, R.id.scrollView);
        this.textView29 = ViewFinder.require(rootView, R.id.textView29);
        this.topLinear = ViewFinder.require(rootView, R.id.top_linear);
        this.yandexAdContainerView = ViewFinder.require(rootView, R.id.yandexAdContainerView);
        this.yandexLoadingNativeAdTv = ViewFinder.require(rootView, R.id.yandexLoadingNativeAdTv);
        this.yandexNativeAdContainer = ViewFinder.require(rootView, R.id.yandexNativeAdContainer);
        this.appbarHeadingStart = ViewFinder.require(rootView, R.id.appbar_heading_start);
        this.appbarMenuBtn = ViewFinder.require(rootView, R.id.appbar_menu_btn);
        this.appbar = new ToolbarBinding(ViewFinder.require(rootView, R.id.appbar), this.appbarHeadingStart, this.appbarMenuBtn);
        // FeatureToggleListener's indices: proximity, motion, charger, hands-free, wifi, battery, clap, whistle.
        this.firstFeatureToggle = this.btnProximityCheckBox;
        this.secondFeatureToggle = this.btnMotionCheckBox;
        this.thirdFeatureToggle = this.btnChargerCheckBox;
        this.fourthFeatureToggle = this.btnHandsFreeCheckBox;
        this.fifthFeatureToggle = this.btnWifiCheckBox;
        this.sixthFeatureToggle = this.btnBatteryCheckBox;
        this.seventhFeatureToggle = this.btnClapCheckBox;
        this.eighthFeatureToggle = this.btnWhistleCheckBox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FeatureSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeatureSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FeatureSelectBinding bind(View rootView) {
        return new FeatureSelectBinding(rootView);
    }
}
