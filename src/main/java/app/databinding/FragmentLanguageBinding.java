/*
 * Inflates the fragment_language layout and binds its required child views into final fields,
 * failing fast with a NullPointerException that names the first view it cannot find. inflate looks
 * each id up in a fixed order and sets id before every lookup, so the failure message points at
 * the view that was absent. It calls the constructor only when every lookup succeeded. The
 * constructor does no checking and just stores what it is given, and getRoot returns the
 * ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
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

import androidx.viewbinding.ViewBindings;

public final class FragmentLanguageBinding implements ViewBinding {
    /**
     * Root of the inflated layout; inflate casts the layout's top view to ConstraintLayout, so a
     * layout with a different root type fails there with ClassCastException.
     */
    public final ConstraintLayout rootLayout;

    public final ImageView backButton;

    public final ConstraintLayout currentLangLayout;

    public final TextView currentLangHeading;

    public final RadioButton currentLangRadioButton;

    public final ImageView languageFlag;

    public final TextView languageHeading;

    public final RecyclerView languageRecyclerView;

    public final NativeAdView nativeAdContainer;

    public final RelativeLayout nativeAdMainContainer;

    public final AppCompatButton nextButton;

    public final BannerAdView yandexAdContainerView;

    public final TextView yandexLoadingNativeAdText;

    public final ConstraintLayout yandexNativeAdContainer;

    /**
     * Stores each argument as given with no null check; inflate checks every view before calling
     * this, but a direct caller gets no such check. Besides the root there are two ImageViews,
     * three TextViews and two ConstraintLayouts, so a swapped pair of arguments compiles without
     * complaint.
     */
    public FragmentLanguageBinding(ConstraintLayout rootView, ImageView backButton,
            TextView currentLangHeading, ConstraintLayout currentLangLayout,
            RadioButton currentLangRadioButton, ImageView languageFlag,
            TextView languageHeading, RecyclerView languageRecyclerView,
            NativeAdView nativeAdContainer, RelativeLayout nativeAdMainContainer,
            AppCompatButton nextButton, BannerAdView yandexAdContainerView,
            TextView yandexLoadingNativeAdText,
            ConstraintLayout yandexNativeAdContainer) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.currentLangHeading = currentLangHeading;
        this.currentLangLayout = currentLangLayout;
        this.currentLangRadioButton = currentLangRadioButton;
        this.languageFlag = languageFlag;
        this.languageHeading = languageHeading;
        this.languageRecyclerView = languageRecyclerView;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeAdMainContainer = nativeAdMainContainer;
        this.nextButton = nextButton;
        this.yandexAdContainerView = yandexAdContainerView;
        this.yandexLoadingNativeAdText = yandexLoadingNativeAdText;
        this.yandexNativeAdContainer = yandexNativeAdContainer;
    }

    /**
     * Returns the same object inflate received from the inflater, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Builds the binding in one pass: inflate the layout, look up sixteen ids in order, then
     * either construct or throw. No parent is used, so the returned root is detached and the
     * caller decides where it goes.
     */
    public static FragmentLanguageBinding inflate(LayoutInflater inflater) {
        // With a null parent there is nothing to generate LayoutParams from, so layout attributes
        // declared on the root element are not applied at this point.
        View root = inflater.inflate(R.layout.fragment_language, null, false);

        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // This labelled block works as a forward jump: a failed lookup breaks out to the throw
        // below, and success returns from inside, so code after the block runs only on failure.
        missingId: {
            id = R.id.all_lang_heading;
            // Each cast assumes the view with that id has the stated class; a view that exists
            // with a different type throws ClassCastException here instead of the missing-view
            // error.
            TextView allLangHeading = (TextView) ViewBindings.findChildViewById(root, R.id.all_lang_heading);
            // These first three ids are required like all the rest, so a layout without any of
            // them fails before the later views are looked up.
            if (allLangHeading != null) {
                id = R.id.appbar;
                ConstraintLayout appbar = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.appbar);
                if (appbar != null) {
                    id = R.id.appbar_heading_start;
                    TextView appbarHeadingStart = (TextView) ViewBindings.findChildViewById(root, R.id.appbar_heading_start);
                    if (appbarHeadingStart != null) {
                        // Example: if back_btn is absent, the three earlier lookups pass, id
                        // becomes R.id.back_btn, the lookup returns null, the matching break
                        // fires, and the thrown message names back_btn.
                        id = R.id.back_btn;
                        ImageView backBtn = (ImageView) ViewBindings.findChildViewById(root, R.id.back_btn);
                        if (backBtn != null) {
                            id = R.id.current_lang_heading;
                            TextView currentLangHeading = (TextView) ViewBindings.findChildViewById(root, R.id.current_lang_heading);
                            if (currentLangHeading != null) {
                                id = R.id.current_lang_layout;
                                ConstraintLayout currentLangLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.current_lang_layout);
                                if (currentLangLayout != null) {
                                    id = R.id.current_lang_radio_btn;
                                    RadioButton currentLangRadioBtn = (RadioButton) ViewBindings.findChildViewById(root, R.id.current_lang_radio_btn);
                                    if (currentLangRadioBtn != null) {
                                        id = R.id.language_flag;
                                        ImageView languageFlag = (ImageView) ViewBindings.findChildViewById(root, R.id.language_flag);
                                        if (languageFlag != null) {
                                            id = R.id.language_heading;
                                            TextView languageHeading = (TextView) ViewBindings.findChildViewById(root, R.id.language_heading);
                                            if (languageHeading != null) {
                                                id = R.id.language_rv;
                                                // Lookups run strictly in this order and stop at the
                                                // first miss, so if both language_rv and next_btn
                                                // are absent, only language_rv is reported.
                                                RecyclerView languageRv = (RecyclerView) ViewBindings.findChildViewById(root, R.id.language_rv);
                                                if (languageRv != null) {
                                                    id = R.id.nativeAdContainer;
                                                    NativeAdView nativeAdContainer = (NativeAdView) ViewBindings.findChildViewById(root, R.id.nativeAdContainer);
                                                    if (nativeAdContainer != null) {
                                                        id = R.id.nativeAdMainContainer;
                                                        RelativeLayout nativeAdMainContainer = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.nativeAdMainContainer);
                                                        if (nativeAdMainContainer != null) {
                                                            id = R.id.next_btn;
                                                            AppCompatButton nextBtn = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.next_btn);
                                                            if (nextBtn != null) {
                                                                id = R.id.yandexAdContainerView;
                                                                BannerAdView yandexAdContainerView = (BannerAdView) ViewBindings.findChildViewById(root, R.id.yandexAdContainerView);
                                                                if (yandexAdContainerView != null) {
                                                                    id = R.id.yandexLoadingNativeAdTv;
                                                                    TextView yandexLoadingNativeAdTv = (TextView) ViewBindings.findChildViewById(root, R.id.yandexLoadingNativeAdTv);
                                                                    if (yandexLoadingNativeAdTv != null) {
                                                                        id = R.id.yandexNativeAdContainer;
                                                                        ConstraintLayout yandexNativeAdContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.yandexNativeAdContainer);
                                                                        if (yandexNativeAdContainer != null) {
                                                                            // Reached only after all sixteen lookups returned
                                                                            // non-null; the thirteen views passed here follow
                                                                            // lookup order, which matches the constructor's
                                                                            // parameter order.
                                                                            return new FragmentLanguageBinding((ConstraintLayout) root, backBtn, currentLangHeading,
                                                                                    currentLangLayout, currentLangRadioBtn, languageFlag, languageHeading,
                                                                                    languageRv, nativeAdContainer, nativeAdMainContainer, nextBtn,
                                                                                    yandexAdContainerView, yandexLoadingNativeAdTv, yandexNativeAdContainer);
                                                                        }
                                                                        // Each break leaves the labelled block with id still
                                                                        // naming the view whose lookup just returned null;
                                                                        // the breaks differ only in which test failed.
                                                                        break missingId;
                                                                    }
                                                                    break missingId;
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }

        // getResourceName returns the full package:type/entry name, so the message identifies the
        // id unambiguously.
        String resourceName = root.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
