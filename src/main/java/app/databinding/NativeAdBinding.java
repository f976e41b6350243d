package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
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
 * View binding of layout fragment_sensor.
 */
public final class NativeAdBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final LottieAnimationView activateDeactivateAlarmBtn;
    public final TextView activateSensor;
    public final TextView alarmDetectionTone;
    public final ImageView alarmicon;
    public final AppbarBinding appbar;
    public final ImageView arrow;
    public final AppCompatButton btnDeActivateDetection;
    public final ConstraintLayout clMainLayout;
    public final TextView descriptionText;
    public final ConstraintLayout detectionAlarm;
    public final ViewStub moreSensorsViewStub;
    public final ScrollView scrollView;
    public final ImageView sensorIcon;
    public final TextView toneSelectedTv;
    public final NativeAdView nativeAdContainer;
    public final RelativeLayout nativeAdMainContainer;
    public final BannerAdView yandexAdContainerView;
    public final TextView yandexLoadingNativeAdTv;
    public final ConstraintLayout yandexNativeAdContainer;

    private NativeAdBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.activateDeactivateAlarmBtn = ViewFinder.require(rootView, R.id.activateDeactivateAlarmBtn);
        this.activateSensor = ViewFinder.require(rootView, R.id.activateSensor);
        this.alarmDetectionTone = ViewFinder.require(rootView, R.id.alarmDetectionTone);
        this.alarmicon = ViewFinder.require(rootView, R.id.alarmicon);
        this.appbar = AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar));
        this.arrow = ViewFinder.require(rootView, R.id.arrow);
        this.btnDeActivateDetection = ViewFinder.require(rootView, R.id.btnDeActivateDetection);
        this.clMainLayout = ViewFinder.require(rootView, R.id.cl_main_layout);
        this.descriptionText = ViewFinder.require(rootView, R.id.description_text);
        this.detectionAlarm = ViewFinder.require(rootView, R.id.detectionAlarm);
        this.moreSensorsViewStub = ViewFinder.require(rootView, R.id.moreSensorsViewStub);
        this.scrollView = ViewFinder.require(rootView, R.id.scrollView);
        this.sensorIcon = ViewFinder.require(rootView, R.id.sensor_icon);
        this.toneSelectedTv = ViewFinder.require(rootView, R.id.toneSelectedTv);
        this.nativeAdContainer = ViewFinder.require(rootView, R.id.nativeAdContainer);
        this.nativeAdMainContainer = ViewFinder.require(rootView, R.id.nativeAdMainContainer);
        this.yandexAdContainerView = ViewFinder.require(rootView, R.id.yandexAdContainerView);
        this.yandexLoadingNativeAdTv = ViewFinder.require(rootView, R.id.yandexLoadingNativeAdTv);
        this.yandexNativeAdContainer = ViewFinder.require(rootView, R.id.yandexNativeAdContainer);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static NativeAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sensor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static NativeAdBinding bind(View rootView) {
        return new NativeAdBinding(rootView);
    }
}
