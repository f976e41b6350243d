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
import com.airbnb.lottie.LottieAnimationView;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.custom.CustomItemView;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * View binding of layout fragment_exit.
 */
public final class AdScreenBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ScrollView root;
    public final FrameLayout adContainerView;
    public final LottieAnimationView animationView;
    public final AppbarBinding appbar;
    public final ConstraintLayout bannerContainerRoot;
    public final TextView btnCheckOutMore;
    public final CustomItemView chargerDetectionNew;
    public final TextView checkout;
    public final CustomItemView handsFreeDetection;
    public final TextView loadingBannerTv;
    public final RelativeLayout mainAdLayout;
    public final CustomItemView motionDetectionNew;
    public final ConstraintLayout nativeContainer3a;
    public final TextView stayprotected;
    public final TextView tvTapToExit;
    public final BannerAdView yandexAdContainerView;
    public final TextView yandexLoadingNativeAdTv;
    public final AppbarBinding datePicker;

    private AdScreenBinding(View rootView) {
        this.rootView = (ScrollView) rootView;
        this.root = this.rootView;
        this.adContainerView = ViewFinder.require(rootView, R.id.adContainerView);
        this.animationView = ViewFinder.require(rootView, R.id.animationView);
        this.appbar = AppbarBinding.bind(ViewFinder.require(rootView, R.id.appbar));
        this.bannerContainerRoot = ViewFinder.require(rootView, R.id.bannerContainerRoot);
        this.btnCheckOutMore = ViewFinder.require(rootView, R.id.btnCheckOutMore);
        this.chargerDetectionNew = ViewFinder.require(rootView, R.id.charger_detection_new);
        this.checkout = ViewFinder.require(rootView, R.id.checkout);
        this.handsFreeDetection = ViewFinder.require(rootView, R.id.handsFree_detection);
        this.loadingBannerTv = ViewFinder.require(rootView, R.id.loadingBannerTv);
        this.mainAdLayout = ViewFinder.require(rootView, R.id.mainAdLayout);
        this.motionDetectionNew = ViewFinder.require(rootView, R.id.motion_detection_new);
        this.nativeContainer3a = ViewFinder.require(rootView, R.id.native_container_3a);
        this.stayprotected = ViewFinder.require(rootView, R.id.stayprotected);
        this.tvTapToExit = ViewFinder.require(rootView, R.id.tv_tap_to_exit);
        this.yandexAdContainerView = ViewFinder.require(rootView, R.id.yandexAdContainerView);
        this.yandexLoadingNativeAdTv = ViewFinder.require(rootView, R.id.yandexLoadingNativeAdTv);
        this.datePicker = this.appbar;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static AdScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static AdScreenBinding bind(View rootView) {
        return new AdScreenBinding(rootView);
    }
}
