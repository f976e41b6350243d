/*
 * Holds the sixteen parts of the sensor screen: fifteen views plus an app bar binding, under
 * generic names. Getters named after that screen's ids expose every field except root. The class
 * neither inflates nor looks anything up; whoever constructs it must find the views, and the
 * constructor only stores them. Sensor controls and ad views sit side by side: the native ad view,
 * its relative container, the banner view, and the footer text and layout.
 */
package app.databinding;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class NativeAdBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final AppbarBinding datePicker;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ViewStub adStub;
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final BannerAdView bannerAdView;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Only stores the arguments. For example, captionText is what getToneSelectedTv returns and
     * labelText is what getDescriptionText returns.
     */
    public NativeAdBinding(
            @NonNull ConstraintLayout root,
            @NonNull LottieAnimationView animationView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull AppbarBinding datePicker,
            @NonNull AppCompatButton actionButton,
            @NonNull TextView labelText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ViewStub adStub,
            @NonNull NativeAdView nativeAdView,
            @NonNull RelativeLayout adContainer,
            @NonNull ImageView iconView,
            @NonNull TextView captionText,
            @NonNull BannerAdView bannerAdView,
            @NonNull TextView footerText,
            @NonNull ConstraintLayout footerLayout) {
        this.root = root;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.datePicker = datePicker;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.adStub = adStub;
        this.nativeAdView = nativeAdView;
        this.adContainer = adContainer;
        this.iconView = iconView;
        this.captionText = captionText;
        this.bannerAdView = bannerAdView;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }

    /** The fragment_sensor names the sensor screen reads, in constructor order. */
    public LottieAnimationView getActivateDeactivateAlarmBtn() { return animationView; }
    public TextView getActivateSensor() { return titleText; }
    public TextView getAlarmDetectionTone() { return subtitleText; }
    /**
     * Returns the nested app bar binding itself, not a view, so callers reach its views through
     * that binding.
     */
    public AppbarBinding getAppbar() { return datePicker; }
    public AppCompatButton getBtnDeActivateDetection() { return actionButton; }
    public TextView getDescriptionText() { return labelText; }
    public ConstraintLayout getDetectionAlarm() { return contentLayout; }
    /**
     * Returns the ViewStub itself. Once a ViewStub is inflated it removes itself from the
     * hierarchy, so after that this reference no longer stands for a shown view.
     */
    public ViewStub getMoreSensorsViewStub() { return adStub; }
    public NativeAdView getNativeAdContainer() { return nativeAdView; }
    public RelativeLayout getNativeAdMainContainer() { return adContainer; }
    public ImageView getSensorIcon() { return iconView; }
    public TextView getToneSelectedTv() { return captionText; }
    public BannerAdView getYandexAdContainerView() { return bannerAdView; }
    public TextView getYandexLoadingNativeAdTv() { return footerText; }
    /**
     * The footer layout is the native ad container under the screen's name, the same object as
     * footerLayout.
     */
    public ConstraintLayout getYandexNativeAdContainer() { return footerLayout; }
}
