/*
 * Carries final references to the bound views of a ConstraintLayout-rooted screen, including a
 * nested AppbarBinding, two BannerAdViews and a NativeAdView, each set once in the constructor;
 * getRoot returns the root for ViewBinding. The nine item fields use two classes: CustomItemView
 * for seven of them and CustomItemView2 for itemSeven and itemNine, so the items cannot all be
 * handled as one type.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView;
import com.gardevex.antitheftalarm.custom.CustomItemView;
import com.gardevex.antitheftalarm.custom.CustomItemView2;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class SettingsBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final BannerAdView bannerAd;

    public final ConstraintLayout bannerLayout;

    public final ConstraintLayout contentLayout;

    public final AppbarBinding datePicker;

    public final ConstraintLayout footerLayout;

    public final TextView footerText;

    public final FrameLayout frameLayout;

    /**
     * The only RelativeLayout here; every other layout field except frameLayout is a
     * ConstraintLayout.
     */
    public final RelativeLayout headerLayout;

    public final CustomItemView itemEight;

    public final CustomItemView itemFive;

    public final CustomItemView itemFour;

    public final CustomItemView2 itemNine;

    public final CustomItemView itemOne;

    public final CustomItemView2 itemSeven;

    public final CustomItemView itemSix;

    public final CustomItemView itemThree;

    public final CustomItemView itemTwo;

    public final NativeAdView nativeAd;

    public final BannerAdView secondBannerAd;

    public final ConstraintLayout sectionLayout;

    public final TextView summaryText;

    public final TextView titleText;

    /**
     * Takes twenty-three parameters in an order unlike the field list (itemSeven comes between
     * itemTwo and itemThree, for example). Neighbours of the same type, such as the seven
     * CustomItemViews or the five ConstraintLayouts, can be swapped without a compile error.
     */
    public SettingsBinding2(ConstraintLayout rootView, FrameLayout frameLayout, ConstraintLayout contentLayout,
            AppbarBinding datePicker, CustomItemView itemOne,
            CustomItemView itemTwo, CustomItemView2 itemSeven, CustomItemView itemThree,
            CustomItemView itemFour, TextView titleText, ConstraintLayout sectionLayout,
            CustomItemView itemFive, NativeAdView nativeAd, RelativeLayout headerLayout,
            CustomItemView itemSix, CustomItemView2 itemNine, CustomItemView itemEight,
            BannerAdView bannerAd, ConstraintLayout bannerLayout, BannerAdView secondBannerAd,
            TextView summaryText, TextView footerText, ConstraintLayout footerLayout) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.datePicker = datePicker;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemSeven = itemSeven;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.titleText = titleText;
        this.sectionLayout = sectionLayout;
        this.itemFive = itemFive;
        this.nativeAd = nativeAd;
        this.headerLayout = headerLayout;
        this.itemSix = itemSix;
        this.itemNine = itemNine;
        this.itemEight = itemEight;
        this.bannerAd = bannerAd;
        this.bannerLayout = bannerLayout;
        this.secondBannerAd = secondBannerAd;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }

    /**
     * Returns the ConstraintLayout given as rootView, with a narrowed return type so callers need
     * no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
