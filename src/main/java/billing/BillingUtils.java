package billing;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.funsol.iap.billing.model.ProductPriceInfo;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import billing2.ShowInterstitialCoroutine;

import app.util.MultiPurposeHandler;
import app.util2.CommonUtils;

import kotlinrt.Intrinsics;

public final class BillingUtils {

    public static final BillingUtils INSTANCE = new BillingUtils();
    public static final NumberFormat priceFormat;
    public static boolean hasPremium = false;

    static {
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
        Intrinsics.e(numberInstance, "getNumberInstance(...)");
        priceFormat = numberInstance;
    }

    public static final void refreshPremiumStatus(Activity activity) {
        new ShowInterstitialCoroutine(activity);
        boolean hasPurchases = true;
        if (((Collection) (List) ShowInterstitialCoroutine.activePurchases.getValue()).isEmpty()) {
            new ShowInterstitialCoroutine(activity);
            if (((Collection) MultiPurposeHandler.getSkuListB()).isEmpty()) {
                hasPurchases = false;
            }
        }
        hasPremium = hasPurchases;
    }

    public static String formatPrice(Float f) {
        Log.e("formatPrice", "formatPrice: price = " + f);
        try {
            NumberFormat numberFormat = priceFormat;
            numberFormat.setMinimumFractionDigits(1);
            numberFormat.setMaximumFractionDigits(2);
            String format = numberFormat.format(f);
            Intrinsics.e(format, "format(...)");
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
        return currencyCode != null ? com.google.android.gms.internal.ads.c_2.z(currencyCode, " ", formatPrice(Float.valueOf(f))) : formatPrice(Float.valueOf(f));
    }

    public final void startPurchase(FragmentActivity activity, String plan) {
        CommonUtils.logBillingEvent(this, "Purchased with plan ".concat(plan));
        switch (plan) {
            case "weeklyOffer":
                new ShowInterstitialCoroutine(activity).subscribe(activity, "weekly-offer1", "");
                break;
            case "weeklyTrial":
                new ShowInterstitialCoroutine(activity).subscribe(activity, "weekly-offer1", "weekly-trial");
                break;
            case "year30PercentOffer":
                new ShowInterstitialCoroutine(activity).subscribe(activity, "yearly", "yearly30");
                break;
            case "lifetime30Percent":
                ShowInterstitialCoroutine.purchaseInApp(new ShowInterstitialCoroutine(activity), activity, "lifetime30");
                break;
            case "monthly30PercentOffer":
                new ShowInterstitialCoroutine(activity).subscribe(activity, "monthly1", "monthly30");
                break;
            case "weekly30PercentOffer":
                new ShowInterstitialCoroutine(activity).subscribe(activity, "weekly-offer1", "weeklyoffer30");
                break;
            case "lifetime":
                ShowInterstitialCoroutine.purchaseInApp(new ShowInterstitialCoroutine(activity), activity, "remove_ads");
                break;
            case "monthlyOffer":
                new ShowInterstitialCoroutine(activity).subscribe(activity, "monthly1", "");
                break;
            case "yearlyOffer":
                new ShowInterstitialCoroutine(activity).subscribe(activity, "yearly", "");
                break;
            default:
                break;
        }
    }
}
