package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView;
import com.gardevex.antitheftalarm.custom.CustomItemView;
import com.gardevex.antitheftalarm.custom.CustomItemView2;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * View binding of layout fragment_home.
 */
public final class SettingsBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final FrameLayout adContainerView;
    public final ConstraintLayout admobBannerContainer;
    public final AppbarBinding appbarMain;
    public final CustomItemView batteryDetectionNew;
    public final CustomItemView chargerDetectionNew;
    public final CustomItemView handsFreeDetection;
    public final CustomItemView talviTecDetector;
    public final CustomItemView motionDetectionNew;
    public final CustomItemView proximityDetectionNew;
    public final CustomItemView wifiDetectionNew;
    public final CustomItemView2 clapDetection;
    public final CustomItemView2 whistleDetection;
    public final TextView loadingBannerTv;
    public final ConstraintLayout mainBannerAdLayout;
    public final NativeAdView nativeAdContainer;
    public final RelativeLayout nativeAdContainerOfHomeFragment;
    public final ScrollView scrollView;
    public final TextView textView5;
    public final BannerAdView yandexAdContainerView;
    public final BannerAdView yandexBannerAdView;
    public final ConstraintLayout yandexBannerAdContainer;
    public final ConstraintLayout yandexNativeAdContainer;
    public final TextView yandexLoadingBannerTv;
    public final TextView yandexLoadingNativeAdTv;

    private SettingsBinding2(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.adContainerView = ViewFinder.require(rootView, R.id.adContainerView);
        this.admobBannerContainer = ViewFinder.require(rootView, R.id.admob_banner_container);
        this.appbarMain = AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar_main));
        this.batteryDetectionNew = ViewFinder.require(rootView, R.id.battery_detection_new);
        this.chargerDetectionNew = ViewFinder.require(rootView, R.id.charger_detection_new);
        this.handsFreeDetection = ViewFinder.require(rootView, R.id.handsFree_detection);
        this.talviTecDetector = ViewFinder.require(rootView, R.id.talviTecDetector);
        this.motionDetectionNew = ViewFinder.require(rootView, R.id.motion_detection_new);
        this.proximityDetectionNew = ViewFinder.require(rootView, R.id.proximity_detection_new);
        this.wifiDetectionNew = ViewFinder.require(rootView, R.id.wifi_detection_new);
        this.clapDetection = ViewFinder.require(rootView, R.id.clap_detection);
        this.whistleDetection = ViewFinder.require(rootView, R.id.whistle_detection);
        this.loadingBannerTv = ViewFinder.require(rootView, R.id.loadingBannerTv);
        this.mainBannerAdLayout = ViewFinder.require(rootView, R.id.mainBannerAdLayout);
        this.nativeAdContainer = ViewFinder.require(rootView, R.id.nativeAdContainer);
        this.nativeAdContainerOfHomeFragment = ViewFinder.require(rootView, R.id.nativeAdContainerOfHomeFragment);
        this.scrollView = ViewFinder.require(rootView, R.id.scrollView);
        this.textView5 = ViewFinder.require(rootView, R.id.textView5);
        this.yandexAdContainerView = ViewFinder.require(rootView, R.id.yandexAdContainerView);
        this.yandexBannerAdView = ViewFinder.require(rootView, R.id.yandexBannerAdView);
        this.yandexBannerAdContainer = ViewFinder.require(rootView, R.id.yandexBannerAdContainer);
        this.yandexNativeAdContainer = ViewFinder.require(rootView, R.id.yandexNativeAdContainer);
        this.yandexLoadingBannerTv = ViewFinder.require(rootView, R.id.yandexLoadingBannerTv);
        this.yandexLoadingNativeAdTv = ViewFinder.require(rootView, R.id.yandexLoadingNativeAdTv);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SettingsBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static SettingsBinding2 bind(View rootView) {
        return new SettingsBinding2(rootView);
    }
}
