/*
 * Loads and shows app open ads when the process comes to the foreground. The manager registers
 * itself for activity callbacks, which keep currentActivity pointing at the latest non-ad
 * activity, and for process lifecycle events, whose ON_START runs onStart. onStart shows the ad
 * cached in the companion's appOpenAd only if the premium, consent, timing and alarm checks all
 * pass. Otherwise it calls fetchAd, which starts a load through an AppOpenLoadCallback unless an
 * ad is still fresh or a load is already pending.
 */
package app.openad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import app.interstitial.InterstitialManager
import billing.BillingUtils
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.ui.fragments.SplashFragment
import com.gardevex.antitheftalarm.utils.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class AppOpenAdManager(private val application: MyApplication) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks  {

    /**
     * Set to true once a load request is made; fetchAd starts no second load while it is true.
     */
    var isLoading:Boolean = false

    /**
     * Millisecond timestamp that isAdAvailable compares against Date().time; while it stays 0,
     * isAdAvailable reports false even if appOpenAd is set.
     */
    var loadTime:Long = 0
    var loadCallback: AppOpenLoadCallback? = null
    /**
     * The ad is shown on this activity, and the field is cleared when that same activity is
     * destroyed.
     */
    var currentActivity: Activity? = null

    init {
        // Registration happens in the constructor, so each instance receives every activity and
        // process event.
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Loads an app open ad only for non-premium users, and only when UiHelpers.isAppOpenAdEnabled
     * and SplashFragment.adConsentSkipped are both set.
     */
    fun fetchAd() {
        if(!BillingUtils.hasPremium){
            if (UiHelpers.isAppOpenAdEnabled ) {
                if (SplashFragment.adConsentSkipped){
                // Repeated fetchAd calls do nothing while a fresh ad is cached or a load is still
                // running.
                if (isAdAvailable()||isLoading)  { return }

                 // A new callback object is made for each load and is given this manager.
                 loadCallback = AppOpenLoadCallback(this)

                try {
                    val request = AdRequest.Builder().build()
                    AppOpenAd.load(application, "ca-app-pub-0000000000000000/0000000000",request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!)
                    // The flag is set only after load returns without throwing; if load throws, it
                    // stays false and the next fetchAd tries again.
                    isLoading = true

                } catch (e: Exception) {
                    Log.i("exception", "fetchAd: \$e")
                }}
            }}
    }

    // A loaded ad is usable for four hours.
    private fun isAdAvailable():Boolean {
        return appOpenAd!=null && (Date().time - loadTime < 14400000L)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Ad activities are skipped, so currentActivity keeps the app's own activity while an ad
        // is displayed.
        if(activity !is AdActivity){
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if(activity !is AdActivity){
            currentActivity = activity
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if(activity !is AdActivity){
            currentActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if(activity !is AdActivity){
            currentActivity = activity
        }
    }

    // A stopped activity is no target for the ad: when one activity stops after the next one has
    // started, the started one stays current.
    override fun onActivityStopped(activity: Activity) {}


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

        // Premium users get neither a show nor a fetch.
        if (!BillingUtils.hasPremium){
            if (!isShowingAd) {
            if (!InterstitialManager.isShowing && UiHelpers.isAppOpenAdEnabled) {
                // MainActivity.interstitialShown must be set, in addition to a fresh ad being
                // cached.
                if (isAdAvailable() && MainActivity.interstitialShown) {
                    // Both the last app open ad and the last interstitial must be more than
                    // UiHelpers.interstitialAndAppOpenCapping seconds old; with 30 and an
                    // interstitial 20 seconds ago, nothing is shown.
                    if (TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis - InterstitialManager.lastAppOpenTime).toString()
                            .toInt() > UiHelpers.interstitialAndAppOpenCapping
                    ) {
                        if (TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis - InterstitialManager.lastShownTime).toString()
                                .toInt() > UiHelpers.interstitialAndAppOpenCapping
                        ) {
                            // No ad is shown while the stored isAlarmStartedRinging preference is
                            // true.
                            if (!PrefsManager.getBooleanPref(
                                    application,
                                    "isAlarmStartedRinging"
                                )
                            ) {
                                val fullScreenContentCallback: FullScreenContentCallback =
                                    AppOpenFullScreenCallback(this)

                                // The full-screen callback is attached before each show and is
                                // given this manager.
                                appOpenAd?.fullScreenContentCallback = fullScreenContentCallback

                                if (currentActivity != null) {
                                    // Showing waits 150 ms on the main thread and then rereads
                                    // currentActivity, so an activity destroyed in the meantime is
                                    // skipped.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        delay(150)
                                        currentActivity?.let { appOpenAd?.show(it) }
                                    }
                                }

                                // Returning here skips fetchAd, so no new load starts while the ad
                                // is on screen; if currentActivity is null, nothing is shown and
                                // still no fetch happens.
                                return
                            }
                        }
                    }
                }
            }
            }
            // The ad could not be shown, so load a new one.
            fetchAd()
        }

    }

    /**
     * Held in the companion, so the ad and isShowingAd are shared by every instance and reachable
     * from other classes; while isShowingAd is true, onStart goes straight to fetchAd.
     */
    companion object {
        @JvmField
        var appOpenAd: AppOpenAd? = null

        @JvmField
        var isShowingAd = false
    }

}
