package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Holds the views of an ad card layout; unlike NativeAdBinding it has no ViewStub and no content
 * layout.
 */
public final class AdCardBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final BannerAdView bannerAdView;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final com.google.android.material.datepicker.c_2 datePicker;

    /**
     * Argument order differs from field declaration order. titleText, subtitleText and bodyText
     * are all TextView, so swapping them compiles but binds the wrong view.
     */
    public AdCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull LottieAnimationView lottieView,
            @NonNull com.google.android.material.datepicker.c_2 datePicker,
            @NonNull AppCompatButton actionButton,
            @NonNull NativeAdView nativeAdView,
            @NonNull RelativeLayout adContainer,
            @NonNull TextView bodyText,
            @NonNull BannerAdView bannerAdView,
            @NonNull TextView footerText,
            @NonNull ConstraintLayout footerLayout) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.lottieView = lottieView;
        this.datePicker = datePicker;
        this.actionButton = actionButton;
        this.nativeAdView = nativeAdView;
        this.adContainer = adContainer;
        this.bodyText = bodyText;
        this.bannerAdView = bannerAdView;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }
}
