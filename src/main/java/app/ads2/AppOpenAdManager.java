/*
 * Loads app-open ads through the ads SDK loader and keeps the latest one in the static loadedAd
 * for later display. The constructor builds the request from the app-open unit id resource and
 * registers itself as the load listener. It also adds a process-lifecycle observer that runs a
 * ShowAdTask on each process start, and registers activity lifecycle callbacks. isLoading allows
 * one request at a time: loadAd sets it and both load callbacks clear it. AppOpenEventListener
 * drops loadedAd and calls loadAd again after an ad is dismissed or fails to show.
 */
package app.ads2;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdManager implements AppOpenAdLoadListener {
    /**
     * Shared across instances and with AppOpenEventListener, which nulls it once the ad has closed
     * or failed to show.
     */
    public static AppOpenAd loadedAd;
    /**
     * The interstitial flow sets this back to true whenever an interstitial closes or is skipped.
     */
    public static boolean appOpenAllowed = true;
    public WeakReference activityReference;
    public final AppOpenAdLoader loader;
    public final AdRequestConfiguration requestConfiguration;
    /**
     * True from a started request until onAdLoaded or onAdFailedToLoad runs.
     */
    public final AtomicBoolean isLoading;
    public final AppOpenEventListener eventListener;

    public AppOpenAdManager(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        ShowAdTask showAdTask = new ShowAdTask(this);
        StartCallbackObserver startCallbackObserver = new StartCallbackObserver(showAdTask);
        ActivityCallbacks activityCallbacks = new ActivityCallbacks(this);
        this.loader = new AppOpenAdLoader(application);
        this.loader.setAdLoadListener(this);
        String string = application.getString(R.string.yandex_appOpenAdd_id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.requestConfiguration = new AdRequestConfiguration.Builder(string).build();
        this.isLoading = new AtomicBoolean(false);
        this.eventListener = new AppOpenEventListener(this);
        // ProcessLifecycleOwner reports the whole app reaching the foreground, so the task runs
        // once per return to the foreground rather than once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(startCallbackObserver);
        application.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    public final void loadAd() {
        // compareAndSet turns a call made while a request is in flight into a no-op; the flag is
        // reset only by the two callbacks below.
        if (this.isLoading.compareAndSet(false, true)) {
            this.loader.loadAd(this.requestConfiguration);
        }
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        Intrinsics.checkNotNullParameter(adRequestError, "error");
        // Clearing the flag lets the next loadAd call try again; no retry is scheduled here.
        this.isLoading.set(false);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        Intrinsics.checkNotNullParameter(appOpenAd, "ad");
        // Replaces any earlier ad held in loadedAd.
        loadedAd = appOpenAd;
        this.isLoading.set(false);
    }
}
