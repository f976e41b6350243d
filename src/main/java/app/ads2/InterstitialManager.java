package app.ads2;

import androidx.fragment.app.FragmentActivity;

import app.alarm.AlarmUtils;
import app.alarm.UiHelpers;
import app.util2.CommonUtils;

import billing.BillingUtils;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static state shared by all interstitial code: the loaded ad, the last dismiss time, and the
 * loading and showing flags.
 */
public final class InterstitialManager {
    public static long lastShownTime;
    public static InterstitialAd interstitialAd;
    public static boolean loadingInterstitial;
    public static boolean showingInterstitial;

    /**
     * Shows only if the user is not premium, the network is up, no ad is showing, no load is
     * running, and the time since lastShownTime and since the last app-open time both exceed their
     * UiHelpers limits. lastShownTime starts at 0, so the first interval check passes. If any gate
     * fails, the app-open gate is reopened and callbackFun gets "dismiss"; if all pass but no ad
     * is loaded, a load starts and callbackFun gets "dismiss".
     */
    public static void showInterstitial(FragmentActivity fragmentActivity, Function1 callbackFun) {
        if (!BillingUtils.hasPremium && AlarmUtils.isNetworkAvailable(fragmentActivity) && !showingInterstitial) {
            long shownAt = lastShownTime;
            long sinceShown = Calendar.getInstance().getTimeInMillis() - shownAt;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            if ((int) unit.toSeconds(sinceShown) > UiHelpers.interstitialCapping && !loadingInterstitial) {
                long appOpenAt = app.interstitial.InterstitialManager.lastAppOpenTime;
                if ((int) unit.toSeconds(Calendar.getInstance().getTimeInMillis() - appOpenAt) > UiHelpers.interstitialAndAppOpenCapping) {
                    boolean showing = interstitialAd != null;
                    if (showing) {
                        UiHelpers.showLoadingDialog(fragmentActivity);
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowInterstitialContinuation(fragmentActivity, null, callbackFun));
                        UiHelpers.hideLoadingDialog();
                    }
                    // A new ad is requested only if no load is already running.
                    if (!loadingInterstitial) {
                        String string = fragmentActivity.getString(R.string.yandex_inter_id);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        StringCallback reloadCallback = StringCallback.afterShowRequest;
                        if (!BillingUtils.hasPremium) {
                            CommonUtils.logInterstitialAd("yandex_inter_ad_log InterstitialAd: CALLED with Id: ".concat(string));
                            loadingInterstitial = true;
                            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(string).build();
                            InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(fragmentActivity);
                            interstitialAdLoader.setAdLoadListener(new InterstitialLoadListener(fragmentActivity, reloadCallback));
                            interstitialAdLoader.loadAd(adRequestConfiguration);
                            showingInterstitial = false;
                        } else {
                            reloadCallback.invoke("onAdFailedToLoad");
                        }
                    }
                    // A shown ad reports "dismiss" through its listener once it closes; with no
                    // ad loaded the caller goes on at once.
                    if (!showing) {
                        callbackFun.invoke("dismiss");
                    }
                    return;
                }
            }
        }
        AppOpenAdManager.appOpenAllowed = true;
        callbackFun.invoke("dismiss");
    }

    /**
     * Splash path with no interval or app-open time checks. If the slot is empty, it only closes
     * the loading dialog and reports "dismiss".
     */
    public static void showLoadedInterstitial(FragmentActivity fragmentActivity, Function1 timerAction) {
        if (BillingUtils.hasPremium || !AlarmUtils.isNetworkAvailable(fragmentActivity) || showingInterstitial) {
            AppOpenAdManager.appOpenAllowed = true;
            timerAction.invoke("dismiss");
        } else if (interstitialAd == null) {
            UiHelpers.hideLoadingDialog();
            timerAction.invoke("dismiss");
        } else {
            UiHelpers.showLoadingDialog(fragmentActivity);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> InterstitialShowCoroutineKt.showInterstitialAfterDelay(fragmentActivity, timerAction, continuation));
        }
    }
}
