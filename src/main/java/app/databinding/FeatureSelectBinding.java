/*
 * Holds the feature-selection screen's eight check boxes, its toolbar binding and the native and
 * banner ad containers. Nothing is looked up here: the constructor takes views that were found
 * elsewhere and reorders the check boxes from alphabetical parameter order into the numbered
 * toggle fields. A caller that passes views in another order gets mismatched toggles without any
 * error.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Binding of fragment_select_feature, built by SelectFeatureBinder. The toggles are numbered in
 * FeatureToggleListener's order: proximity, motion, charger, hands-free, Wi-Fi, battery, clap,
 * whistle.
 */
public final class FeatureSelectBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ToolbarBinding appbar;
    public final AppCompatCheckBox firstFeatureToggle;
    public final AppCompatCheckBox secondFeatureToggle;
    public final AppCompatCheckBox thirdFeatureToggle;
    public final AppCompatCheckBox fourthFeatureToggle;
    public final AppCompatCheckBox fifthFeatureToggle;
    public final AppCompatCheckBox sixthFeatureToggle;
    public final AppCompatCheckBox seventhFeatureToggle;
    public final AppCompatCheckBox eighthFeatureToggle;
    public final NativeAdView nativeAdContainer;
    public final RelativeLayout nativeAdMainContainer;
    public final BannerAdView yandexAdContainerView;
    public final TextView yandexLoadingNativeAdTv;
    public final ConstraintLayout yandexNativeAdContainer;

    /** The check boxes come in battery, charger, clap, hands-free, motion, proximity, whistle, Wi-Fi order. */
    public FeatureSelectBinding(ConstraintLayout root, ToolbarBinding appbar, AppCompatCheckBox battery,
            AppCompatCheckBox charger, AppCompatCheckBox clap, AppCompatCheckBox handsFree,
            AppCompatCheckBox motion, AppCompatCheckBox proximity, AppCompatCheckBox whistle,
            AppCompatCheckBox wifi, NativeAdView nativeAdContainer, RelativeLayout nativeAdMainContainer,
            BannerAdView yandexAdContainerView, TextView yandexLoadingNativeAdTv,
            ConstraintLayout yandexNativeAdContainer) {
        // No argument is checked, so a null stays null until the field is used.
        this.root = root;
        this.appbar = appbar;
        // The mapping is fixed: proximity, the sixth check-box parameter, becomes
        // firstFeatureToggle.
        this.firstFeatureToggle = proximity;
        this.secondFeatureToggle = motion;
        this.thirdFeatureToggle = charger;
        this.fourthFeatureToggle = handsFree;
        this.fifthFeatureToggle = wifi;
        // battery, the first check-box parameter, lands in the sixth toggle.
        this.sixthFeatureToggle = battery;
        this.seventhFeatureToggle = clap;
        this.eighthFeatureToggle = whistle;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeAdMainContainer = nativeAdMainContainer;
        this.yandexAdContainerView = yandexAdContainerView;
        this.yandexLoadingNativeAdTv = yandexLoadingNativeAdTv;
        this.yandexNativeAdContainer = yandexNativeAdContainer;
    }

    /**
     * Declared to return View, so code that needs a ConstraintLayout should read the root field,
     * which keeps that type.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
