/*
 * Runs the app's splash screen. When the view is created it logs launch analytics, counts sessions
 * in preferences, switches the window to fullscreen, redirects early for alarm-related start
 * destinations, preloads an app-open ad for non-premium users and gathers ad consent when online.
 * Finishing consent sets consentState to true. onResume observes that value and starts a
 * SplashCountdownTimer from the view model's remaining time, and onPause or onDestroyView cancel
 * the timer. navigateForward fills the progress bar and hands a SplashTimerAction to the chosen
 * interstitial manager, and the companion's proceed picks the next screen from the three
 * preference flags loaded in onViewCreated.
 */
package com.gardevex.antitheftalarm.ui.fragments

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.ActionOnlyNavDirections
import app.ads2.AppOpenAdManager
import app.ads2.BannerAdManager
import app.ads2.InterstitialManager as AdsInterstitialManager
import app.analytics.FirebaseAnalyticsHelper
import billing.BillingUtils
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.utils.MyApplication
import app.telemetry.AdViewStyler
import app.databinding.ProgressBinding
import app.alarm.AlarmUtils
import app.alarm.ConsentManager
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import app.interstitial.InterstitialManager
import app.util2.CommonUtils
import app.ui.actions2.ActionSplashFragmentToAuthenticationFragment
import app.ui.actions2.ActionSplashFragmentToHomeFragment
import app.ui.actions2.HiltBaseFragment
import app.ui.actions2.SplashCountdownTimer
import app.ui.actions2.SplashTimerAction
import app.viewmodel.SplashViewModel
import java.util.Calendar

class SplashFragment : HiltBaseFragment(5) {

    /**
     * Inflated on first access and kept for the fragment's whole life. onCreateView therefore
     * returns the same root each time it is called, and the timer and navigateForward write to
     * this same progress bar.
     */
    val binding: ProgressBinding by lazy { ProgressBinding.inflate(layoutInflater) }

    /**
     * Loaded from preferences in onViewCreated and read by proceed and by the
     * from_sensor_notification branch. It is false until then.
     */
    private var isPinCreated: Boolean = false

    private var hasSelectedFeature: Boolean = false

    private var hasSelectedLanguage: Boolean = false

    @JvmField
    var countDownTimer: CountDownTimer? = null

    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper

    val viewModel: SplashViewModel by viewModels()

    // Becomes true once consent gathering has finished (or was skipped)
    private val consentState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.logWithClassTag(this,"splashMethodsCheck onCreate() called")
        // Cleared each time the fragment is created.
        AppOpenAdManager.appOpenAllowed = false
        CommonUtils.logWithClassTag(this,"checkAppOpen base activity = ${MainActivity.interstitialShown}")
        // Reset here and again in onResume. onDestroy sets it back to true unless
        // InterstitialManager reports an interstitial still showing.
        MainActivity.interstitialShown = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        CommonUtils.logWithClassTag(this,"splashMethodsCheck onCreateView() called")
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the splash is destroyed while an interstitial is on screen, interstitialShown is left
        // as it was.
        if (!InterstitialManager.isShowing) {
            MainActivity.interstitialShown = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here keeps the timer from running on after the view is torn down.
        countDownTimer?.cancel()
        // Each step reverses one set in onViewCreated, under the same API-level checks: the
        // fullscreen flag, the no-limits layout on P and later, the system bars on R and later,
        // and the cutout mode back to default.
        activity?.let {
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    it.window.insetsController?.show(WindowInsets.Type.systemBars())
                }
                it.window.attributes = it.window.attributes.apply {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelled on pause. onResume starts a fresh timer from viewModel.remainingTime rather
        // than from the full duration.
        countDownTimer?.cancel()
        activity?.let {
            firebaseAnalyticsHelperUtil.logEvent(it, "splash_fragment_onpause")
        }
    }

    override fun onResume() {
        super.onResume()
        CommonUtils.logWithClassTag(this,"splashMethodsCheck onResume() called")
        MainActivity.interstitialShown = false
        activity?.let {
            firebaseAnalyticsHelperUtil.logEvent(it, "splash_fragment_onresume")
        }

        // onResume runs on every return to the foreground, so old observers are removed first;
        // otherwise each resume would add another observer and start one more timer. LiveData
        // delivers its latest value to a new observer, so once consentState is true, every resume
        // restarts the timer at once.
        consentState.removeObservers(viewLifecycleOwner)
        consentState.observe(viewLifecycleOwner) { ready ->
            if (ready) {
                // The bar's max comes from totalTime, so a totalTime of 5000 gives a max of 5000.
                // navigateForward later sets progress to this same max.
                binding.progressBar.max = viewModel.totalTime.toInt()
                countDownTimer = SplashCountdownTimer(this, binding, viewModel.remainingTime, viewModel.tickInterval).also { it.start() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtils.logWithClassTag(this,"splashMethodsCheck onViewCreated() called")
        // Marks no interstitial as showing and records the current time as the last shown time.
        InterstitialManager.isShowing = false
        InterstitialManager.lastShownTime = Calendar.getInstance().timeInMillis
        activity?.let { activity ->
            if (AlarmUtils.isNetworkAvailable(activity)){
                firebaseAnalyticsHelperUtil.logEvent(activity, "Internet_available")
            }else{
                firebaseAnalyticsHelperUtil.logEvent(activity, "Internet_not_available")
            }

                // Back presses are ignored while the splash screen is shown
                activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }

                val application = MyApplication.instance
                application.eventLogger = null
                MyApplication.instance.preferences = null

                // A second banner that is still loading when the splash opens is dropped, and its
                // loading flag is cleared.
                if (BannerAdManager.isSecondBannerLoading) {
                    BannerAdManager.secondBannerView = null
                    BannerAdManager.isSecondBannerLoading = false
                }
                CommonUtils.logWithClassTag(this, "onViewCreated_ " + "SplashFragment onViewCreated called")


            // Read with default 0 and written back incremented below. A first launch reads 0 and
            // stores 1; the next launch reads 1 and logs second_time_splash, 2 logs
            // third_time_splash, and 3 or more logs normal_time_splash. A reading of 0 logs none
            // of these, because first launches are logged later through hasSelectedLanguage.
            val sessionCount = PrefsManager.getIntPref(activity, 0, "app_session_counter")
            if (sessionCount == 1) {
                firebaseAnalyticsHelperUtil.logEvent(activity, "second_time_splash")
                if (AlarmUtils.isNetworkAvailable(activity)){
                    firebaseAnalyticsHelperUtil.logEvent(activity, "Internet_available_second_session")
                }
            } else if (sessionCount == 2) {
                firebaseAnalyticsHelperUtil.logEvent(activity, "third_time_splash")
                if (AlarmUtils.isNetworkAvailable(activity)){
                    firebaseAnalyticsHelperUtil.logEvent(activity, "Internet_available_third_session")
                }
            } else if (sessionCount >= 3) {
                firebaseAnalyticsHelperUtil.logEvent(activity, "normal_time_splash")
            }
            PrefsManager.saveIntPref(activity, sessionCount + 1, "app_session_counter")

            // Fullscreen is set here and removed in onDestroyView. On P and later the layout also
            // ignores window limits, and on R and later the system bars are hidden.
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.window.insetsController?.hide(WindowInsets.Type.systemBars())
                }
                // Draw into the display cutout area while fullscreen
                activity.window.attributes = activity.window.attributes.apply {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        // proceed reads these three fields, so they must be loaded before consentState can
        // turn true. Offline, that happens synchronously further down this method.
        hasSelectedFeature = PrefsManager.getBooleanPref(activity, "SelectFeature")
        isPinCreated = PrefsManager.getBooleanPref(activity, "isPinCreated")
        hasSelectedLanguage = PrefsManager.getBooleanPref(activity, "SelectLanguage")

        // Each handled value is reset to splash before navigating, so the check below sees a
        // non-splash value only when it matched none of these branches. Any other value falls
        // through unchanged.
        when (MainActivity.currentDestination) {
            "sensor" -> {
                MainActivity.currentDestination = "splash"
                UiHelpers.navigateIfCurrent(this, R.id.splashFragment, R.id.sensorDetectedFragment)
            }

            "authentication_ring_alarm" -> {
                val action = ActionSplashFragmentToAuthenticationFragment("alarmTriggered")
                MainActivity.currentDestination = "splash"
                UiHelpers.navigate(this, R.id.splashFragment, action)
            }

            "failedPasswordTalviTec" -> {
                MainActivity.currentDestination = "splash"
                UiHelpers.navigateIfCurrent(this, R.id.splashFragment, R.id.talviTecFragment)
            }

            "from_sensor_notification" -> {
                // With a PIN, a triggered alarm goes to authentication; without one, it goes to
                // the sensor-detected screen. When AlarmTriggered is false, no navigation happens
                // here.
                MainActivity.currentDestination = "splash"
                val isAlarmTriggered = PrefsManager.getBooleanPref(activity, "AlarmTriggered")
                if (isPinCreated) {
                    if (isAlarmTriggered) {
                        val action = ActionSplashFragmentToAuthenticationFragment("alarmTriggered")
                        UiHelpers.navigate(this, R.id.splashFragment, action)
                    }
                } else {
                    if (isAlarmTriggered) {
                        UiHelpers.navigateIfCurrent(this, R.id.splashFragment, R.id.sensorDetectedFragment)
                    }
                }
            }

        }
        // Read independently of the branch above, so a ringing alarm also redirects below even
        // when currentDestination is splash.
        val isAlarmAlreadyRinging = PrefsManager.getBooleanPref(activity, "isAlarmStartedRinging")
        var createdPin: String? = null
        // The PIN is read only when PrefsManager has an instance; otherwise createdPin stays null.
        if (PrefsManager.getInstance() != null) {
            val context = requireContext()
            createdPin = PrefsManager.getStringPref(context, "AuthenticationPin")
        }
        CommonUtils.logWithClassTag(this, "splashStart startDestination = ${MainActivity.currentDestination} and isAlarmAlreadyRinging = $isAlarmAlreadyRinging and createdPin = $createdPin")

        // A null createdPin does not equal an empty string, so it also takes the authentication
        // branch.
        if (MainActivity.currentDestination != "splash" || isAlarmAlreadyRinging) {
            CommonUtils.logWithClassTag(this, "splashStart else ---> startDestination = ${MainActivity.currentDestination} and isAlarmAlreadyRinging = $isAlarmAlreadyRinging and createdPin = $createdPin")
            if (createdPin != "") {
                val action = ActionSplashFragmentToAuthenticationFragment("alarmTriggered")
                MainActivity.currentDestination = "splash"
                UiHelpers.navigate(this, R.id.splashFragment, action)
            } else {
                UiHelpers.navigateIfCurrent(
                    this,
                    R.id.splashFragment,
                    R.id.sensorDetectedFragment
                )
            }
        }

        CommonUtils.logWithClassTag(this,"BillingTag in Splash is ${BillingUtils.hasPremium}")

        // The same AdViewStyler.useYandexAds() check picks the interstitial source in
        // navigateForward, so the ad preloaded here matches the one shown there. Premium users
        // preload nothing.
        if (!BillingUtils.hasPremium) {
            if (AdViewStyler.useYandexAds()) {
                // The manager is registered as its loader's listener before loadAd, so the load
                // result is reported back to it.
                MyApplication.adsOpenAdManager?.let { manager ->
                    manager.loader.setAdLoadListener(manager)
                    manager.loadAd()
                }
            } else {
                MyApplication.openAdManager?.fetchAd()
            }
        }

        if (AlarmUtils.isNetworkAvailable(activity)) {
            Log.d("TAG", "GoogleMobileAdsConsentManager: consent asked")
            // Single shared consent manager, created on first use
            val consentManager = ConsentManager.instance ?: synchronized(ConsentManager.lock) {
                ConsentManager.instance ?: ConsentManager(activity).also { ConsentManager.instance = it }
            }
            // Called on success and on both failure paths. An error is only logged, and
            // consentState still turns true, so the countdown starts whether or not consent was
            // obtained.
            val onConsentGathered: (FormError?) -> Unit = { formError ->
                if (formError != null) {
                    // Consent gathering failed.
                    Log.w(
                        "TAG",
                        String.format("%s: %s", formError.errorCode,
                            formError.message)
                    )
                }
                consentState.value = true
                // Consent is settled: the app-open ad may be requested now, ready for the
                // app's next return to the foreground.
                adConsentSkipped = true
                MyApplication.openAdManager?.fetchAd()
            }
            // Built with no test device or debug geography, so the request runs with default
            // settings.
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .build()
            val params = ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build()
            // After a successful info update, the consent form is shown only if one is required,
            // and its result is reported. After a failed update, the form is skipped and the error
            // goes straight to onConsentGathered.
            consentManager.consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                        onConsentGathered(formError)
                    }
                },
                { requestConsentError ->
                    onConsentGathered(requestConsentError)
                })
        } else {
            // Offline, consent is skipped and consentState turns true here, before onResume
            // attaches its observer. The observer receives that value as soon as it is attached.
            Log.d("TAG", "GoogleMobileAdsConsentManager: no internet connection")
            adConsentSkipped = true
            consentState.value = true
        }
            firebaseAnalyticsHelperUtil.logEvent(activity, "splash_oncreate")
         // For analytics, a missing language choice counts as a first session.
         if (!hasSelectedLanguage){
             firebaseAnalyticsHelperUtil.logEvent(activity, "first_time_user_splash")
             if (AlarmUtils.isNetworkAvailable(activity)){
                 firebaseAnalyticsHelperUtil.logEvent(activity, "Internet_available_first_session")
             }
        }

        }
    }

    /**
     * Returns quietly when the fragment has no activity. Any exception raised while showing the ad
     * is logged and not rethrown.
     */
    fun navigateForward() {
        try {
            val activity = activity ?: return
            // Fills the bar to its max before the interstitial appears.
            binding.progressBar.progress = binding.progressBar.max

            // Show interstitial ad based on flag
            if (AdViewStyler.useYandexAds()) {
                // Uses the same useYandexAds check as the preload in onViewCreated. The second
                // SplashTimerAction argument differs between the two managers: 0 here and 1 below.
                AdsInterstitialManager.showLoadedInterstitial(activity, SplashTimerAction(this, 0))

            } else {
                InterstitialManager.showInterstitialAdDelayed(activity, SplashTimerAction(this, 1))
            }
        } catch (e: Exception) {
            CommonUtils.logWithClassTag(this, "SplashInterErrorTrace navigateForward: splash error = ${e.message} ")
        }
    }

    companion object {
        /**
         * Set true whenever consent gathering ends, online or offline. As a companion field, it
         * keeps that value for later fragment instances in the same process.
         */
        var adConsentSkipped = false

        /**
         * Picks the next screen from UiHelpers.isAnimationEnabled and the flags loaded in
         * onViewCreated. For example, with animation enabled, language and feature selected, no
         * PIN and isFirstLaunch true, it opens the feature-selection screen; with isFirstLaunch
         * false it opens home.
         */
        fun proceed(fragment: SplashFragment) {
            if (UiHelpers.isAnimationEnabled) {
                if (fragment.hasSelectedLanguage) {
                    CommonUtils.logWithClassTag(fragment,"SplashInterErrorTrace language selected ")

                    // A PIN takes precedence over the feature flag.
                    if (fragment.isPinCreated) {
                        val action = ActionSplashFragmentToAuthenticationFragment("openApp")
                        UiHelpers.navigate(fragment, R.id.splashFragment, action)
                        CommonUtils.logWithClassTag(fragment,"SplashInterErrorTrace to authentication frag, pin is created ")

                    } else if (fragment.hasSelectedFeature) {
                        CommonUtils.logWithClassTag(fragment,"SplashInterErrorTrace feature Selection Screen ")

                        if (UiHelpers.isFirstLaunch) {
                            UiHelpers.navigate(
                                fragment, R.id.splashFragment,
                                ActionOnlyNavDirections(R.id.action_splashFragment_to_selectFeatureFragment)
                            )


                        } else {
                            UiHelpers.navigate(fragment, R.id.splashFragment, ActionSplashFragmentToHomeFragment())

                        }
                    } else {
                        // When a language is chosen but there is no PIN and no feature selection,
                        // the user goes straight to home.
                        UiHelpers.navigate(fragment, R.id.splashFragment, ActionSplashFragmentToHomeFragment())
                    }
                } else {
                    // Before the language screen opens, all eight detection ringtones are set to
                    // tone1, but only when the host activity is a MainActivity. The navigation
                    // below happens either way.
                    fragment.apply {
                            activity?.let {
                                if (it is MainActivity) {
                                    PrefsManager.saveStringPref(it,"ProximityDetectionRingtone", "tone1")
                                    PrefsManager.saveStringPref(it,"MotionDetectionRingtone", "tone1")
                                    PrefsManager.saveStringPref(it,"HandsFreeDetectionRingtone", "tone1")
                                    PrefsManager.saveStringPref(it,"BatteryFullDetectionRingtone", "tone1")
                                    PrefsManager.saveStringPref(it,"WifiDetectionRingtone", "tone1")
                                    PrefsManager.saveStringPref(it,"ChargerDetectionRingtone", "tone1")
                                    PrefsManager.saveStringPref(it,"clap_detectionRingtone", "tone1")
                                    PrefsManager.saveStringPref(it,"whistle_detectionRingtone", "tone1")
                                }
                            }
                        }
                    UiHelpers.navigate(fragment, R.id.splashFragment, ActionOnlyNavDirections(R.id.action_splashFragment_to_languageFragment))
                    CommonUtils.logWithClassTag(fragment,"SplashInterErrorTrace to Language OnBoarding Fragment")
                }
            } else {
                // With animation disabled, only isPinCreated matters: a PIN leads to
                // authentication with openApp, and no PIN leads to home.
                if (fragment.isPinCreated) {
                    val action = ActionSplashFragmentToAuthenticationFragment("openApp")
                    UiHelpers.navigate(fragment, R.id.splashFragment, action)
                    CommonUtils.logWithClassTag(fragment,"SplashInterErrorTrace pin is created, and we are hgoing to auth fragment ")
                } else {
                    UiHelpers.navigate(fragment, R.id.splashFragment, ActionSplashFragmentToHomeFragment())
                    CommonUtils.logWithClassTag(fragment,"SplashInterErrorTrace pin not crated and we are going to the home fragment ")
                }
            }
        }
    }
}
