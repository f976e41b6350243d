package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * View binding of layout fragment_sensor_detected.
 */
public class AdCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final ImageView alertIcon;
    public final TextView alertSensor;
    public final TextView alertText;
    public final LottieAnimationView animDeactivate;
    public final LinearLayout animationDeactivateSensorView;
    public final AppbarBinding appbar;
    public final AppCompatButton btnDeActivateDetection;
    public final ConstraintLayout clMainLayout;
    public final ConstraintLayout detectionSensorLayout;
    public final ScrollView scrollView;
    public final TextView timerText;
    public final NativeAdView nativeAdContainer;
    public final RelativeLayout nativeAdMainContainer;
    public final BannerAdView yandexAdContainerView;
    public final TextView yandexLoadingNativeAdTv;
    public final ConstraintLayout yandexNativeAdContainer;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppbarBinding datePicker;

    protected AdCardBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.alertIcon = ViewFinder.require(rootView, R.id.alert_icon);
        this.alertSensor = ViewFinder.require(rootView, R.id.alert_sensor);
        this.alertText = ViewFinder.require(rootView, R.id.alert_text);
        this.animDeactivate = ViewFinder.require(rootView, R.id.anim_deactivate);
        this.animationDeactivateSensorView = ViewFinder.require(rootView, R.id.animationDeactivateSensorView);
        this.appbar = AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar));
        this.btnDeActivateDetection = ViewFinder.require(rootView, R.id.btnDeActivateDetection);
        this.clMainLayout = ViewFinder.require(rootView, R.id.cl_main_layout);
        this.detectionSensorLayout = ViewFinder.require(rootView, R.id.detection_sensor_layout);
        this.scrollView = ViewFinder.require(rootView, R.id.scrollView);
        this.timerText = ViewFinder.require(rootView, R.id.timer_text);
        this.nativeAdContainer = ViewFinder.require(rootView, R.id.nativeAdContainer);
        this.nativeAdMainContainer = ViewFinder.require(rootView, R.id.nativeAdMainContainer);
        this.yandexAdContainerView = ViewFinder.require(rootView, R.id.yandexAdContainerView);
        this.yandexLoadingNativeAdTv = ViewFinder.require(rootView, R.id.yandexLoadingNativeAdTv);
        this.yandexNativeAdContainer = ViewFinder.require(rootView, R.id.yandexNativeAdContainer);
        this.iconView = this.alertIcon;
        this.titleText = this.alertSensor;
        this.subtitleText = this.alertText;
        this.datePicker = this.appbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AdCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sensor_detected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static AdCardBinding bind(View rootView) {
        return new AdCardBinding(rootView);
    }
}
