/*
 * Static helpers for premium status, price text and starting purchases through the billing helper
 * library. refreshPremiumStatus copies the helper's premium answer into the shared hasPremium
 * flag, which PurchaseUpdateListener also sets. formatPrice and formatPriceWithCurrency turn a
 * float price into US-style text. startPurchase maps a plan name to a subscription or a one-time
 * purchase.
 */
package billing;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.funsol.iap.billing.BillingHelper;
import com.funsol.iap.billing.model.ProductPriceInfo;

import java.text.NumberFormat;
import java.util.Locale;

import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BillingUtils {

    /**
     * Serves as the tag object for logging in startPurchase.
     */
    public static final BillingUtils INSTANCE = new BillingUtils();
    /**
     * One shared US-locale NumberFormat, reconfigured by formatPrice on each call.
     */
    public static final NumberFormat priceFormat;
    public static boolean hasPremium = false;

    static {
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
        Intrinsics.checkNotNullExpressionValue(numberInstance, "getNumberInstance(...)");
        priceFormat = numberInstance;
    }

    public static final void refreshPremiumStatus(Activity activity) {
        // Any purchase the billing helper holds, subscription or one-time, makes the user premium.
        hasPremium = new BillingHelper(activity).isPremium();
    }

    /**
     * Formats with one to two decimals and US grouping, e.g. 3f gives "3.0", 4.567f gives "4.57"
     * and 1234.5f gives "1,234.5"; a null price cannot be formatted and returns "0".
     */
    public static String formatPrice(Float f) {
        Log.e("formatPrice", "formatPrice: price = " + f);
        try {
            NumberFormat numberFormat = priceFormat;
            numberFormat.setMinimumFractionDigits(1);
            numberFormat.setMaximumFractionDigits(2);
            String format = numberFormat.format(f);
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            return format;
        } catch (Exception unused) {
            return "0";
        }
    }

    public static String formatPriceWithCurrency(ProductPriceInfo productPriceInfo, float f) {
        String currencyCode;
        if (productPriceInfo != null) {
            currencyCode = productPriceInfo.getCurrencyCode();
        } else {
            currencyCode = null;
        }
        // Puts the currency code and a space before the number when one is known, e.g. "USD" and
        // 3f give "USD 3.0"; a null info or null code gives the bare number.
        return currencyCode != null ? currencyCode + " " + formatPrice(Float.valueOf(f)) : formatPrice(Float.valueOf(f));
    }

    public static void startPurchase(FragmentActivity activity, String plan) {
        // Logged before the switch, so unrecognised plans are logged too and then do nothing.
        CommonUtils.logBillingEvent(INSTANCE, "Purchased with plan ".concat(plan));
        // Each case makes a new billing helper. Subscriptions pass a product id and an offer id,
        // e.g. "weeklyTrial" subscribes to "weekly-offer1" with offer "weekly-trial". The two
        // lifetime plans buy one-time products instead.
        switch (plan) {
            case "weeklyOffer":
                new BillingHelper(activity).subscribe(activity, "weekly-offer1", "");
                break;
            case "weeklyTrial":
                new BillingHelper(activity).subscribe(activity, "weekly-offer1", "weekly-trial");
                break;
            case "year30PercentOffer":
                new BillingHelper(activity).subscribe(activity, "yearly", "yearly30");
                break;
            case "lifetime30Percent":
                new BillingHelper(activity).buyInApp(activity, "lifetime30");
                break;
            case "monthly30PercentOffer":
                new BillingHelper(activity).subscribe(activity, "monthly1", "monthly30");
                break;
            case "weekly30PercentOffer":
                new BillingHelper(activity).subscribe(activity, "weekly-offer1", "weeklyoffer30");
                break;
            case "lifetime":
                new BillingHelper(activity).buyInApp(activity, "remove_ads");
                break;
            case "monthlyOffer":
                new BillingHelper(activity).subscribe(activity, "monthly1", "");
                break;
            case "yearlyOffer":
                new BillingHelper(activity).subscribe(activity, "yearly", "");
                break;
            default:
                break;
        }
    }
}
