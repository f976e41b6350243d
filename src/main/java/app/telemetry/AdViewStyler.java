package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.d_2;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;
import com.gardevex.antitheftalarm.utils.MyApplication;

import ze.f_2;
import app.ad.AdService;
import app.config.FlagConfig;
import app.provider.AdServiceProvider;
import app.units.DisplayUnit;

/**
 * Styling helpers for native ad views, plus the AdService accessor. Each styling method does
 * nothing when its target view is missing from the layout.
 */
public final class AdViewStyler implements DebouncedClickListener, AdServiceProvider {
    public static AdViewStyler cachedInstance;
    public static final AdViewStyler INSTANCE = new AdViewStyler();


    public static final float tenDpToPixels(View view) {
        int unit = DisplayUnit.current;
        Integer integer = 10;
        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        return d_2.h0(integer, displayMetrics);
    }

    public static FlagConfig createDefaultConfig() {
        // Returns a new instance on every call, with the first flag true and the other three
        // false.
        return new FlagConfig(true, false, false, false);
    }

    public static boolean isMainFlagSet() {
        // The held value is cast to Boolean. A non-Boolean value throws ClassCastException.
        return ((Boolean) MainActivity.billingHelperLazy.getValue()).booleanValue();
    }

    /**
     * An empty colour string, or one Color.parseColor rejects, falls back to gray #999999. A
     * missing attribution view leaves the ad unchanged.
     */
    public static void setAttributionStyle(NativeAdView nativeAdView, float f2, String attFontColor) {
        f_2.f(attFontColor, "attFontColor");
        TextView textView = (TextView) nativeAdView.findViewById(com.antitheftalarm.donttouchmyphone.phonesecurity.R.id_2.ad_attribute);
        if (textView != null) {
            new GradientDrawable().setCornerRadius(f2);
            if (attFontColor.length() > 0) {
                try {
                    Log.d("attrColor", "setColorAndRoundAndFontAttribute: ".concat(attFontColor));
                    // Color.parseColor throws IllegalArgumentException for strings such as "#12";
                    // the catch below then applies the gray fallback.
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

    /**
     * Both the background and the label view must exist, or nothing changes, not even the
     * rounding. A null background uses the ads_attribute drawable, and a null text colour gives
     * white.
     */
    public static void setCallToActionStyle(NativeAdView nativeAdView, float f2, Integer num, Integer num2) {
        ImageFilterView imageFilterView = (ImageFilterView) nativeAdView.findViewById(com.antitheftalarm.donttouchmyphone.phonesecurity.R.id_2.call_to_action_bg);
        TextView textView = (TextView) nativeAdView.findViewById(com.antitheftalarm.donttouchmyphone.phonesecurity.R.id_2.ad_call_to_action);
        if (imageFilterView == null || textView == null) {
            return;
        }
        imageFilterView.setRoundPercent(f2);
        if (num != null) {
            try {
                imageFilterView.setBackgroundColor(num.intValue());
            } catch (Exception e) {
                AdManager adManager = MyApplication.lock;
                imageFilterView.setBackgroundColor(j1.h_2.getColor(AdManager.getApplicationContext(), num.intValue()));
            }
        } else {
            AdManager adManager2 = MyApplication.lock;
            imageFilterView.setBackground(j1.h_2.getDrawable(AdManager.getApplicationContext(), com.antitheftalarm.donttouchmyphone.phonesecurity.R.drawable.ads_attribute));
            imageFilterView.setBackgroundDrawable(j1.h_2.getDrawable(AdManager.getApplicationContext(), com.antitheftalarm.donttouchmyphone.phonesecurity.R.drawable.ads_attribute));
        }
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

    /**
     * Rounding is applied before the colour. An empty or unparseable iconBackground falls back to
     * #F3F3F3.
     */
    public static void setIconStyle(NativeAdView nativeAdView, float f2, String iconBackground) {
        f_2.f(iconBackground, "iconBackground");
        ImageFilterView imageFilterView = (ImageFilterView) nativeAdView.findViewById(com.antitheftalarm.donttouchmyphone.phonesecurity.R.id_2.ad_app_icon);
        if (imageFilterView != null) {
            imageFilterView.setRoundPercent(f2);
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

    /**
     * Only the context of the call that creates the AdService is used. Later calls return the same
     * instance and ignore their context.
     */
    public AdService getAdInstance(Context context) {
        f_2.f(context, "context");
        AdService service = AdService.instance;
        if (service == null) {
            synchronized (this) {
                // Re-read under the lock, so a thread that waited here reuses the instance stored
                // by the thread before it instead of building another.
                service = AdService.instance;
                if (service == null) {
                    AdService created = new AdService(context, AdService.defaultConfig);
                    AdService.instance = created;
                    service = created;
                }
            }
        }
        return service;
    }
}
