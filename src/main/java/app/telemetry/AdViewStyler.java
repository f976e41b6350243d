/*
 * Applies colours and corner rounding to the attribution label, call-to-action button and app icon
 * of a native ad view, finding each view by id. It also exposes the ad-provider flag and a default
 * settings object. Colour strings go through Color.parseColor, and an empty string or one it
 * rejects gives a fixed fallback colour, so a bad colour setting does not throw out of these
 * methods. All methods are static and share no state.
 */
package app.telemetry;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;
import com.gardevex.antitheftalarm.utils.MyApplication;

import app.ui.actions2.ActionRecoveryEmailToAddRecoveryEmailAction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Styling helpers for native ad views, and the switch between the two ad providers. Each styling
 * method does nothing when its target view is missing from the layout.
 */
public final class AdViewStyler {
    public static final AdViewStyler INSTANCE = new AdViewStyler();

    /**
     * Returns a new object on each call, built with the fixed flags true, false, false, false.
     */
    public static ActionRecoveryEmailToAddRecoveryEmailAction createDefaultConfig() {
        return new ActionRecoveryEmailToAddRecoveryEmailAction(true, false, false, false);
    }

    /**
     * Reads the lazily held flag on MainActivity that picks which ad provider is used.
     */
    public static boolean useYandexAds() {
        return MainActivity.useYandexAdsLazy.getValue();
    }

    public static void setAttributionStyle(NativeAdView nativeAdView, float f2, String attFontColor) {
        Intrinsics.checkNotNullParameter(attFontColor, "attFontColor");
        TextView textView = (TextView) nativeAdView.findViewById(com.antitheftalarm.donttouchmyphone.phonesecurity.R.id.ad_attribute);
        if (textView != null) {
            new GradientDrawable().setCornerRadius(f2);
            // For example, "#FF0000" makes the label red, while an unparsable value such as "#12"
            // lands in the catch and, like an empty string, gives grey #999999.
            if (attFontColor.length() > 0) {
                try {
                    Log.d("attrColor", "setColorAndRoundAndFontAttribute: ".concat(attFontColor));
                    textView.setTextColor(Color.parseColor(attFontColor));
                    return;
                } catch (Exception e) {
                    textView.setTextColor(Color.parseColor("#999999"));
                    return;
                }
            }
            textView.setTextColor(Color.parseColor("#999999"));
        }
    }

    public static void setCallToActionStyle(NativeAdView nativeAdView, float f2, Integer num, Integer num2) {
        ImageFilterView imageFilterView = (ImageFilterView) nativeAdView.findViewById(com.antitheftalarm.donttouchmyphone.phonesecurity.R.id.call_to_action_bg);
        TextView textView = (TextView) nativeAdView.findViewById(com.antitheftalarm.donttouchmyphone.phonesecurity.R.id.ad_call_to_action);
        if (imageFilterView == null || textView == null) {
            return;
        }
        // ImageFilterView takes the rounding as a fraction of the smaller side, so 1 turns a
        // square into a circle and 0 keeps square corners.
        imageFilterView.setRoundPercent(f2);
        // A non-null value is first applied as a packed colour int. If that throws, the same
        // number is retried as a colour resource id resolved against the application context.
        if (num != null) {
            try {
                imageFilterView.setBackgroundColor(num.intValue());
            } catch (Exception e) {
                AdManager adManager = MyApplication.lock;
                imageFilterView.setBackgroundColor(ContextCompat.getColor(AdManager.getApplicationContext(), num.intValue()));
            }
        } else {
            // With no colour given, the button background falls back to the ads_attribute drawable
            // from resources.
            AdManager adManager2 = MyApplication.lock;
            imageFilterView.setBackground(ContextCompat.getDrawable(AdManager.getApplicationContext(), com.antitheftalarm.donttouchmyphone.phonesecurity.R.drawable.ads_attribute));
            imageFilterView.setBackgroundDrawable(ContextCompat.getDrawable(AdManager.getApplicationContext(), com.antitheftalarm.donttouchmyphone.phonesecurity.R.drawable.ads_attribute));
        }
        // The text stays white unless a colour int is given.
        if (num2 != null) {
            try {
                textView.setTextColor(num2.intValue());
            } catch (Exception e2) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    public static void setIconStyle(NativeAdView nativeAdView, float f2, String iconBackground) {
        Intrinsics.checkNotNullParameter(iconBackground, "iconBackground");
        ImageFilterView imageFilterView = (ImageFilterView) nativeAdView.findViewById(com.antitheftalarm.donttouchmyphone.phonesecurity.R.id.ad_app_icon);
        if (imageFilterView != null) {
            imageFilterView.setRoundPercent(f2);
            // An empty or unparsable string gives light grey #F3F3F3. For example, the named
            // colour "blue" parses, but "bluish" falls back.
            if (iconBackground.length() > 0) {
                try {
                    imageFilterView.setBackgroundColor(Color.parseColor(iconBackground));
                    return;
                } catch (Exception e) {
                    imageFilterView.setBackgroundColor(Color.parseColor("#F3F3F3"));
                    return;
                }
            }
            imageFilterView.setBackgroundColor(Color.parseColor("#F3F3F3"));
        }
    }
}
