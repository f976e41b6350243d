package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * View binding of layout fragment_language.
 */
public final class FragmentLanguageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView allLangHeading;
    public final ConstraintLayout appbar;
    public final TextView appbarHeadingStart;
    public final ImageView backBtn;
    public final TextView currentLangHeading;
    public final ConstraintLayout currentLangLayout;
    public final RadioButton currentLangRadioBtn;
    public final ImageView languageFlag;
    public final TextView languageHeading;
    public final RecyclerView languageRv;
    public final NativeAdView nativeAdContainer;
    public final RelativeLayout nativeAdMainContainer;
    public final AppCompatButton nextBtn;
    public final BannerAdView yandexAdContainerView;
    public final TextView yandexLoadingNativeAdTv;
    public final ConstraintLayout yandexNativeAdContainer;
    public final ConstraintLayout rootLayout;

    private FragmentLanguageBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.allLangHeading = ViewFinder.require(rootView, R.id.all_lang_heading);
        this.appbar = ViewFinder.require(rootView, R.id.appbar);
        this.appbarHeadingStart = ViewFinder.require(rootView, R.id.appbar_heading_start);
        this.backBtn = ViewFinder.require(rootView, R.id.back_btn);
        this.currentLangHeading = ViewFinder.require(rootView, R.id.current_lang_heading);
        this.currentLangLayout = ViewFinder.require(rootView, R.id.current_lang_layout);
        this.currentLangRadioBtn = ViewFinder.require(rootView, R.id.current_lang_radio_btn);
        this.languageFlag = ViewFinder.require(rootView, R.id.language_flag);
        this.languageHeading = ViewFinder.require(rootView, R.id.language_heading);
        this.languageRv = ViewFinder.require(rootView, R.id.language_rv);
        this.nativeAdContainer = ViewFinder.require(rootView, R.id.nativeAdContainer);
        this.nativeAdMainContainer = ViewFinder.require(rootView, R.id.nativeAdMainContainer);
        this.nextBtn = ViewFinder.require(rootView, R.id.next_btn);
        this.yandexAdContainerView = ViewFinder.require(rootView, R.id.yandexAdContainerView);
        this.yandexLoadingNativeAdTv = ViewFinder.require(rootView, R.id.yandexLoadingNativeAdTv);
        this.yandexNativeAdContainer = ViewFinder.require(rootView, R.id.yandexNativeAdContainer);
        this.rootLayout = this.rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FragmentLanguageBinding bind(View rootView) {
        return new FragmentLanguageBinding(rootView);
    }
}
