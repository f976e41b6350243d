/*
 * Holds typed references to the views of one ScrollView-rooted screen, so callers reach each view
 * as a field instead of searching for it. Every field is assigned once in the constructor and
 * never changes, and getRoot hands back the ScrollView passed in as rootView.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardevex.antitheftalarm.custom.CustomItemView;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class AdScreenBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, exposed through getRoot as the ViewBinding contract requires.
     */
    public final ScrollView rootLayout;

    public final RelativeLayout adLayout;

    public final TextView adText;

    public final BannerAdView bannerAd;

    public final ConstraintLayout contentLayout;

    public final AppbarBinding datePicker;

    public final TextView footerText;

    public final FrameLayout frameLayout;

    public final ConstraintLayout headerLayout;

    public final CustomItemView itemOne;

    public final CustomItemView itemThree;

    public final CustomItemView itemTwo;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Parameters come in a different order from the field declarations, and several share a type
     * (four TextViews, three CustomItemViews, two ConstraintLayouts), so swapping two arguments of
     * the same type still compiles and silently binds the wrong view.
     */
    public AdScreenBinding(ScrollView rootView, FrameLayout frameLayout,
            AppbarBinding datePicker, ConstraintLayout headerLayout,
            TextView titleText, CustomItemView itemOne, CustomItemView itemTwo, TextView subtitleText,
            RelativeLayout adLayout, CustomItemView itemThree, ConstraintLayout contentLayout,
            TextView adText, BannerAdView bannerAd, TextView footerText) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
        this.datePicker = datePicker;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.subtitleText = subtitleText;
        this.adLayout = adLayout;
        this.itemThree = itemThree;
        this.contentLayout = contentLayout;
        this.adText = adText;
        this.bannerAd = bannerAd;
        this.footerText = footerText;
    }

    /**
     * The return type is narrowed to ScrollView, so callers get the root without a cast.
     */
    @Override
    public ScrollView getRoot() {
        return this.rootLayout;
    }
}
