/*
 * Builds and loads one shared banner view, sized from the screen, for users without premium.
 * loadBanner keeps at most one banner in the static bannerView. Once that view exists, later calls
 * hand it to the registered bannerCallback instead of loading again. Load outcomes reach the
 * caller's callback through a BannerLoadListener attached after the request. getAdSize turns the
 * container width and the screen height into an inline banner size.
 */
package app.ads2;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import app.alarm.AlarmUtils;
import app.util2.CommonUtils;

import billing.BillingUtils;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public abstract class BannerAdManager {
    /**
     * Created by loadBanner and reused by every later call while it is non-null.
     */
    public static BannerAdView bannerView;
    public static boolean isBannerLoading;
    public static BannerCallback bannerCallback;
    public static BannerAdView secondBannerView;
    public static boolean isSecondBannerLoading;
    public static BannerAdView thirdBannerView;
    public static boolean isThirdBannerLoading;
    public static boolean isBannerShown;
    public static boolean isSecondBannerShown;
    public static boolean isThirdBannerShown;

    /**
     * Width is the view's measured width, or the system screen width before layout (width 0),
     * minus 40 dp, in dp; height is the screen height in dp divided by the size type's divisor.
     * Example: a 1080 x 2340 px screen at density 2.75, an unlaid view and sizeType 1 give (1080 -
     * 110) / 2.75 = 352 dp wide and round(2340 / 2.75) = 851 dp, / 5 = 170 dp high.
     */
    public static BannerAdSize getAdSize(FragmentActivity fragmentActivity, BannerAdView bannerAdView, int sizeType) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float viewWidth = bannerAdView.getWidth();
        int widthPx = (int) ((viewWidth == 0.0F ? displayMetrics.widthPixels : viewWidth)
                - 40 * fragmentActivity.getResources().getDisplayMetrics().density);
        float density = fragmentActivity.getResources().getDisplayMetrics().density;
        int heightPixels = fragmentActivity.getResources().getDisplayMetrics().heightPixels;
        fragmentActivity.getResources().getDisplayMetrics();
        int heightDp = MathKt.roundToInt(heightPixels / density);
        // Truncated toward zero, while the height above is rounded.
        int widthDp = (int) (widthPx / density);
        // The banner height is a fraction of the screen height, chosen by the size type.
        int divider;
        if (sizeType == 1) {
            divider = 5;
        } else if (sizeType == 2) {
            divider = 10;
        } else if (sizeType == 3) {
            divider = 3;
        } else {
            divider = 0;
        }
        int adHeight = heightDp / divider;
        return BannerAdSize.inlineSize(fragmentActivity, widthDp, adHeight);
    }

    public static void loadBanner(FragmentActivity activity, BannerAdView container, Function1 callback) {
        // Premium users get the error string at once and no banner is requested.
        if (!BillingUtils.hasPremium) {
            // While a load is running, further calls return without invoking either callback.
            if (!isBannerLoading) {
                BannerAdView bannerAdView = bannerView;
                if (bannerAdView == null) {
                    // Without a network the error string goes to the callback and bannerView stays
                    // null, so a later call can try again.
                    if (AlarmUtils.isNetworkAvailable(activity)) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        (bannerView = new BannerAdView(activity))
                                .setAdUnitId(activity.getResources().getString(R.string.yandex_banner_id));
                        // Sizing measures the caller's container, not the new view, which has not
                        // been laid out and would report width 0.
                        BannerAdSize adSize = getAdSize(activity, container, 1);
                        BannerAdView sizedView = bannerView;
                        if (sizedView != null) {
                            sizedView.setAdSize(adSize);
                        }
                        CommonUtils.logBannerAd("yandex_native_ad_log Native ad Loading with id " + activity.getResources().getString(R.string.yandex_banner_id));
                        BannerAdView bannerAdView2 = bannerView;
                        if (bannerAdView2 != null) {
                            bannerAdView2.loadAd(adRequest);
                        }
                        isBannerLoading = true;
                        BannerAdView bannerAdView3 = bannerView;
                        if (bannerAdView3 != null) {
                            // The listener is attached after loadAd has been called and wraps the
                            // caller's callback.
                            bannerAdView3.setBannerAdEventListener(new BannerLoadListener(callback));
                        }
                    } else {
                        callback.invoke("inner native network error");
                    }
                } else {
                    // An existing banner goes to the static bannerCallback, not to the callback
                    // argument; if none is registered the call does nothing.
                    BannerCallback listener = bannerCallback;
                    if (listener != null) {
                        listener.onBannerLoaded(bannerAdView);
                    }
                }
            }
        } else {
            callback.invoke("inner native network error");
        }
    }
}
