/*
 * Holds the views of the sensor-detected alert screen under two sets of names: generic ones such
 * as root, iconView and titleText, and the names that screen reads, such as rootView, alertIcon
 * and alertSensor. Each alias points at the same object as its generic twin. The public
 * constructor fills both sets from thirteen arguments. The protected View constructor looks each
 * view up by id, passes them on, and then fills four extra layout fields. Lookups run in argument
 * order, so a layout missing several views is reported for the first one in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Not final, and its View constructor is protected, so the inflate-from-view path is reached only
 * from this package or from a subclass.
 */
public class AdCardBinding {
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
    /**
     * Binding of the included app bar, built by AppbarBinding.bind in the View constructor; the
     * appbar alias holds this same object.
     */
    @NonNull
    public final AppbarBinding datePicker;

    // The names the sensor-detected screen reads, by the views of fragment_sensor_detected.
    public final ConstraintLayout rootView;
    public final ImageView alertIcon;
    public final TextView alertSensor;
    public final TextView alertText;
    public final LottieAnimationView animDeactivate;
    public final AppbarBinding appbar;
    public final AppCompatButton btnDeActivateDetection;
    /**
     * Same object as bodyText, which the View constructor fills from the timer_text id rather than
     * from any body id.
     */
    public final TextView timerText;
    public final NativeAdView nativeAdContainer;
    public final RelativeLayout nativeAdMainContainer;
    public final BannerAdView yandexAdContainerView;
    /**
     * The footer text and footer layout double as the ad loading label and the native ad
     * container, so changing either generic field changes what the ad code sees.
     */
    public final TextView yandexLoadingNativeAdTv;
    public final ConstraintLayout yandexNativeAdContainer;
    // Set only when the binding is built from the inflated layout (the View constructor).
    public LinearLayout animationDeactivateSensorView;
    public ConstraintLayout clMainLayout;
    public ConstraintLayout detectionSensorLayout;
    public ScrollView scrollView;

    public AdCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull LottieAnimationView lottieView,
            @NonNull AppbarBinding datePicker,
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
        // Each alias from here down takes the same argument as a generic field above: for example,
        // alertSensor is titleText and yandexNativeAdContainer is footerLayout.
        this.rootView = root;
        this.alertIcon = iconView;
        this.alertSensor = titleText;
        this.alertText = subtitleText;
        this.animDeactivate = lottieView;
        this.appbar = datePicker;
        this.btnDeActivateDetection = actionButton;
        this.timerText = bodyText;
        this.nativeAdContainer = nativeAdView;
        this.nativeAdMainContainer = adContainer;
        this.yandexAdContainerView = bannerAdView;
        this.yandexLoadingNativeAdTv = footerText;
        this.yandexNativeAdContainer = footerLayout;
    }

    /** Binds the inflated fragment_sensor_detected; throws NullPointerException naming the first view it lacks. */
    protected AdCardBinding(View rootView) {
        // The root cast runs first, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any id is checked. Java evaluates arguments left to right, so
        // a layout lacking both alert_text and timer_text is reported for alert_text.
        this((ConstraintLayout) rootView,
                ViewFinder.require(rootView, R.id.alert_icon),
                ViewFinder.require(rootView, R.id.alert_sensor),
                ViewFinder.require(rootView, R.id.alert_text),
                ViewFinder.require(rootView, R.id.anim_deactivate),
                AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar)),
                ViewFinder.require(rootView, R.id.btnDeActivateDetection),
                ViewFinder.require(rootView, R.id.nativeAdContainer),
                ViewFinder.require(rootView, R.id.nativeAdMainContainer),
                ViewFinder.require(rootView, R.id.timer_text),
                ViewFinder.require(rootView, R.id.yandexAdContainerView),
                ViewFinder.require(rootView, R.id.yandexLoadingNativeAdTv),
                ViewFinder.require(rootView, R.id.yandexNativeAdContainer));
        // These four run only after this(...) has returned, so a missing view in the list above is
        // always reported before any of these.
        this.animationDeactivateSensorView = ViewFinder.require(rootView, R.id.animationDeactivateSensorView);
        this.clMainLayout = ViewFinder.require(rootView, R.id.cl_main_layout);
        this.detectionSensorLayout = ViewFinder.require(rootView, R.id.detection_sensor_layout);
        this.scrollView = ViewFinder.require(rootView, R.id.scrollView);
    }
}
