/*
 * Shows the alarm screen for a sensor that has fired and lets the user switch the alarm off.
 * onViewCreated reads the fired sensor's key from preferences and fills the header, texts and icon
 * through showDetectionAlert. It also routes ad results to either the banner callbacks or the
 * native-ad callbacks, chosen by AdViewStyler.useYandexAds(). A receiver for "COUNTDOWN_UPDATE"
 * broadcasts is registered in onResume and removed in onPause. The deactivate button, the
 * animation, the app-bar back button and the system back press all lead to deactivateAlarm2, which
 * stops the torch and the ringtone, clears the alarm preferences, restarts SensorDetectionService
 * and navigates to sensorFragment.
 */
package com.gardevex.antitheftalarm.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.antitheftalarm.services.SensorDetectionService
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.yandex.mobile.ads.banner.BannerAdView
import app.alarm.PrefsManager
import app.alarm.RingtoneController
import app.alarm.UiHelpers
import app.alarm.hideLoadingDialog
import app.alarm.makeGone
import app.alarm.makeVisible
import app.alarm.setDebouncedClickListener
import app.alarm.setLayoutHeightToFifth
import app.ads2.BannerAdManager
import app.ads2.BannerCallback
import app.analytics.FirebaseAnalyticsHelper
import app.databinding.FragmentSensorDetectedBinding
import app.nativead.NativeAdHelper
import app.nativead.NativeAdListener
import app.nativead.NativeAdParams
import app.nativead.NativeHeightSize
import app.ui.actions.CallbackDispatcher
import app.ui.actions2.HiltBaseFragment
import app.ui.actions2.NativeAdListener as NativeAdResultListener
import app.util2.CommonUtils
import app.telemetry.AdManager
import app.telemetry.AdViewStyler
import billing.BillingUtils
import app.viewmodel.ScreenViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SensorDetectedFragment : HiltBaseFragment(3), NativeAdListener,
    BannerCallback {


    /**
     * Scoped to nav_graph, so this ViewModel outlives this screen. deactivateAlarm2 stores the
     * deactivated sensor here before navigating, so the next destination in the graph can read it.
     */
    private val sensorViewModel: ScreenViewModel by navGraphViewModels(R.id.nav_graph)
    /**
     * Inflated lazily once per fragment instance. onCreateView returns this same root each time,
     * and every other method reaches the views through it.
     */
    val binding by lazy { FragmentSensorDetectedBinding.inflate(layoutInflater) }
    /**
     * Filled from the "detectedSensor" preference in onViewCreated. It selects the branch in the
     * when block and is later used as a preference key in deactivateAlarm2.
     */
    var selectedSensor: String = ""

    /**
     * One receiver instance is kept for the fragment's life, so the object registered in onResume
     * is the same one unregistered in onPause.
     */
    val countdownReceiver = CountdownReceiver(this@SensorDetectedFragment, 6)


    @Inject
    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtils.logWithClassTag(this, "onViewCreated_ SensorFragment onViewCreated called")

        // Resets a static flag on MainActivity every time this screen's view is created.
        MainActivity.interstitialShown = false

        // This clears any cached native banner so that showDetectionAlert sees bannerView as
        // null and loads a fresh one for this screen.
        if (BannerAdManager.isBannerLoading) {
            BannerAdManager.bannerView = null
            BannerAdManager.isBannerLoading = false
        }


        // Both callbacks are cleared first, and then only one of them is routed to this fragment,
        // depending on AdViewStyler.useYandexAds().
        AdManager.getInstance().interstitialNativeCallback = null
        BannerAdManager.bannerCallback = null
        // Only one of the two listener paths is wired up. On the Yandex path, results arrive in
        // onBannerLoaded and onBannerFailed; otherwise they arrive in onNativeAdLoaded,
        // onNativeAdFailedToLoad and onNativeAdImpression.
        if (AdViewStyler.useYandexAds()) {
            BannerAdManager.bannerCallback = this
        } else {
            AdManager.getInstance().nativeListener = this
        }

        activity?.let {
            // Passing the fragment as lifecycle owner ties the back callback to this fragment's
            // lifecycle. The callback is only active while the fragment is started and is removed
            // when it is destroyed.
            it.onBackPressedDispatcher.addCallback(this@SensorDetectedFragment) {
                CallbackDispatcher(8, it, this@SensorDetectedFragment).invoke(this)
            }

            // A missing preference becomes an empty string, which matches no branch of the when
            // block below.
            selectedSensor = PrefsManager.getStringPref(it, "detectedSensor") ?: ""

            CommonUtils.logWithClassTag(
                this@SensorDetectedFragment,
                "TestingSensorsSensorDetectedFragment --> when Alarm is Ringing the selectedSensor = $selectedSensor "
            )

            with(binding) {
                animDeactivate.makeVisible()
                animDeactivate.apply {
                    // The animation plays once and then repeats up to 3000 more times, so it keeps
                    // running while the alarm screen is open.
                    repeatCount = 3000
                    playAnimation()
                }
                datePicker.appbarBackBtn.makeGone()
                // Marks the alarm as triggered, writing only when the flag is still false.
                // deactivateAlarm2 writes it back to false.
                if (!PrefsManager.getBooleanPref(it, "AlarmTriggered")) PrefsManager.saveBooleanPref(
                    it,
                    "AlarmTriggered",
                    true
                )
                // The app bar ends with only the back button visible; the other items are hidden
                // with INVISIBLE, so they still take up layout space.
                datePicker.apply {
                    appbarBackBtn.makeVisible()
                    appbarHeadingStart.visibility = View.INVISIBLE
                    appbarPremiumBtn.visibility = View.INVISIBLE
                    appbarMenuBtn.visibility = View.INVISIBLE
                }
            }


            // Each known key passes its own heading, title, reason text and icon; for example
            // "WifiDetection" shows the Wi-Fi strings and wifi_detection_alert_icon. There is no
            // else branch, so an unknown key leaves the texts and icon unset and starts no ad
            // path.
            when (selectedSensor) {
                "ProximityDetection" -> {
                    showDetectionAlert(
                        R.string.proximity_detection,
                        R.string.proximity_detection_occurred,
                        R.string.proximity_detection_occurred_reason,
                        R.drawable.proximity_detection_alert_icon,
                        UiHelpers.showNativeAds
                    )

                }

                "WifiDetection" -> {
                    showDetectionAlert(
                        R.string.wi_fi_detection,
                        R.string.wifi_detection_occurred,
                        R.string.wifi_detection_occurred_reason,
                        R.drawable.wifi_detection_alert_icon,
                        UiHelpers.showNativeAds
                    )
                }

                "HandsFreeDetection" -> {
                    showDetectionAlert(
                        R.string.handsfree_detection,
                        R.string.handsfree_detection_occurred,
                        R.string.handsfree_detection_occurred_reason,
                        R.drawable.handsfree_detection_alert_icon,
                        UiHelpers.showNativeAds
                    )
                }

                "BatteryFullDetection" -> {
                    showDetectionAlert(
                        R.string.battery_full_detection,
                        R.string.battery_detection_occurred,
                        R.string.battery_detection_occurred_reason,
                        R.drawable.battery_full_detection_alert_icon,
                        UiHelpers.showNativeAds
                    )
                }

                "ChargerDetection" -> {
                    showDetectionAlert(
                        R.string.charger_detection,
                        R.string.charger_detection_occurred,
                        R.string.motion_detection_occurred_reason,
                        R.drawable.charger_detection_alert_icon,
                        UiHelpers.showNativeAds
                    )
                    // showDetectionAlert has already set the subtitle, so this line replaces it
                    // with the charger-connected reason text.
                    binding.subtitleText.text = resources.getString(R.string.charger_detection_occurred_reason_connected)
                }

                "MotionDetection" -> {
                    showDetectionAlert(
                        R.string.motion_detection,
                        R.string.motion_detection_occurred,
                        R.string.motion_detection_occurred_reason,
                        R.drawable.motion_detection_alert_icon,
                        UiHelpers.showNativeAds
                    )
                }

                "clap_detection" -> {
                    showDetectionAlert(
                        R.string.clap,
                        R.string.clap_detection_occurred,
                        R.string.clap_detection_occurred_reason,
                        R.drawable.clap_and_find_new_feature_icon,
                        UiHelpers.showNativeAds
                    )
                }

                "whistle_detection" -> {
                    showDetectionAlert(
                        R.string.whistle,
                        R.string.whistle_detection_occurred,
                        R.string.whistle_detection_occurred_reason,
                        R.drawable.whistle_and_find_new_feature_icon,
                        UiHelpers.showNativeAds
                    )
                }

            }

            // These eight enable flags are read only to be logged; nothing below uses them.
            getActivity()?.let { activity ->
                val proximity =
                    PrefsManager.getBooleanPref(activity, "ProximityDetection")
                val motion =
                    PrefsManager.getBooleanPref(activity, "MotionDetection")
                val charger =
                    PrefsManager.getBooleanPref(activity, "ChargerDetection")
                val handsfree =
                    PrefsManager.getBooleanPref(activity, "HandsFreeDetection")
                val wifi =
                    PrefsManager.getBooleanPref(activity, "WifiDetection")
                val battery =
                    PrefsManager.getBooleanPref(activity, "BatteryFullDetection")
                val clap =
                    PrefsManager.getBooleanPref(activity, "clap_detection")
                val whistle =
                    PrefsManager.getBooleanPref(activity, "whistle_detection")

                Log.d(
                    "checkingWhichSensorIsActive",
                    "init:\n" +
                            "proximity=> $proximity,\n" +
                            "motion=> $motion,\n" +
                            "charger=> $charger,\n" +
                            "handsfree=> $handsfree,\n" +
                            "wifi=> $wifi,\n" +
                            "battery=> $battery\n" +
                            "clap => $clap\n" +
                            "whistle=> $whistle"
                )
            }


            // The animation, the deactivate button and the back button all run the same
            // deactivation, and each uses the debounced listener.
            binding.animDeactivate.setDebouncedClickListener {
                deactivateAlarm2()
            }

            binding.btnDeActivateDetection.setDebouncedClickListener {
                deactivateAlarm2()
            }

            binding.datePicker.appbarBackBtn.setDebouncedClickListener {
                deactivateAlarm2()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        getActivity()?.let {

            getActivity()?.let { firebaseAnalyticsHelperUtil.logEvent(it, "sensor_detected_fragment_onresume") }
            try {
                // Registered in onResume to pair with the unregister in onPause.
                // RECEIVER_NOT_EXPORTED means broadcasts from other apps cannot reach this
                // receiver.
                ContextCompat.registerReceiver(
                    it,
                    countdownReceiver,
                    IntentFilter("COUNTDOWN_UPDATE"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    override fun onPause() {
        // While a confirm dialog is still showing, the loading dialog is hidden through a
        // coroutine on the activity's scope before the fragment pauses.
        UiHelpers.confirmDialog?.let {
            if (it.isShowing) {
                activity?.lifecycleScope?.launch { hideLoadingDialog() }
            }
        }
        getActivity()?.let { firebaseAnalyticsHelperUtil.logEvent(it, "sensor_detected_fragment_onpause") }
        super.onPause()
        try {
            // Android throws IllegalArgumentException when a receiver that is not registered is
            // unregistered, for example if registration failed in onResume. The catch keeps that
            // from crashing the pause.
            activity?.unregisterReceiver(countdownReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This fills the alert header, texts and icon, then chooses the ad path. Ads are hidden when
     * auto-start is off or the user has premium. Otherwise either the banner path or the native
     * path runs, depending on AdViewStyler.useYandexAds().
     */
    fun showDetectionAlert(
        headingText: Int,
        titleTextInt: Int,
        subTitleText: Int,
        icon: Int,
        showNativeAds: Boolean
    ) {
        binding.datePicker.headingText.text = resources.getString(headingText)
        binding.titleText.text = resources.getString(titleTextInt)
        binding.subtitleText.text = resources.getString(subTitleText)

        binding.iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null))

        // Every caller in this file passes UiHelpers.showNativeAds, so this global flag turns the
        // whole ad area on or off.
        if (showNativeAds) {
            getActivity()?.let { currentActivity ->
                if (BillingUtils.hasPremium) {
                    CommonUtils.logNativeAd("Network not available!")
                    hideAdContainers()
                } else {

                    val currentDestinationId =
                        MainActivity.currentDestination

                    if (AdViewStyler.useYandexAds()) {


                        binding.nativeAdContainer.makeGone()
                        // The Yandex container takes a fifth of the activity height, and the
                        // Google native container is removed from the layout.
                        binding.yandexNativeAdContainer.setLayoutHeightToFifth(currentActivity)

                        // A banner is requested only when none is cached, with hideAdContainers
                        // passed as the trailing lambda. When bannerView is already set, this
                        // method does not attach it; onViewCreated clears the cache beforehand if
                        // a load was in progress.
                        if (BannerAdManager.bannerView == null) BannerAdManager.loadBanner(
                            currentActivity, binding.yandexAdContainerView
                        ) { hideAdContainers() }
                    } else {
                        binding.yandexNativeAdContainer.makeGone()
                        binding.yandexAdContainerView.makeGone()
                        binding.yandexLoadingNativeAdTv.makeGone()

                        // onNativeAdLoaded builds the same NativeAdParams (height SIZE_7_A,
                        // main_native unit, white colours). Keep both in step.
                        NativeAdHelper(activity = currentActivity).showLoadingAndLoad(
                            NativeAdParams(
                                binding.nativeAdContainer,
                                binding.nativeAdContainer.adFrame,
                                binding.nativeAdContainer.loadingAdFrame,
                                NativeHeightSize.SIZE_7_A,
                                currentActivity.getString(R.string.main_native),
                                ContextCompat.getColor(
                                    currentActivity,
                                    R.color.white
                                ),
                                ContextCompat.getColor(
                                    currentActivity,
                                    R.color.white
                                )
                            ), NativeAdResultListener.FOUR_ACTION
                        )
                    }
                }
            }
        } else {
            hideAdContainers()
        }

    }

    /**
     * Collapses the containers of both ad paths, whichever one was used. It runs for premium
     * users, when showNativeAds is false, and on either load failure.
     */
    private fun hideAdContainers() {
        with(binding) {
            nativeAdMainContainer.makeGone()
            nativeAdContainer.makeGone()
            yandexNativeAdContainer.makeGone()
            yandexAdContainerView.makeGone()
            yandexLoadingNativeAdTv.makeGone()
        }
    }

    override fun onDestroyView() {
        // Ad slots tied to this fragment are released before the view is torn down.
        UiHelpers.releaseAdSlots(this)
        super.onDestroyView()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onDestroy() {

        // The fragment's own scope is already cancelled here, so the hide runs on the activity's.
        if (UiHelpers.confirmDialog?.isShowing == true) {
            activity?.lifecycleScope?.launch { hideLoadingDialog() }
        }

        super.onDestroy()
    }

    companion object {

        const val DEFAULT_FLAG = 0

        /**
         * An extension on the fragment that is declared in the companion, so it can reach the
         * instance's binding, selectedSensor and private sensorViewModel. The torch is handled
         * first, but only when "isFlashWhileRinging" is true or missing from preferences.
         */
        fun SensorDetectedFragment.deactivateAlarm2() {
            CommonUtils.logWithClassTag(this, "deactivateAlarm() deactivateAlarm() called")
            getActivity()?.let {it ->
                // Turn off the flashlight that blinks while the alarm rings
                if (it.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE).getBoolean("isFlashWhileRinging", true)) {
                    UiHelpers.isLocked = false
                    // Removing all pending callbacks and messages on the shared handler stops any
                    // scheduled torch toggles before the torch is switched off.
                    UiHelpers.mainHandler?.removeCallbacksAndMessages(null)
                    try {
                        val cameraManager = UiHelpers.cameraManager
                        if (cameraManager != null) {
                            val cameraId = UiHelpers.cameraId
                            if (cameraId != null) {
                                // isSensorActive (torch on) is cleared only after setTorchMode
                                // succeeds. If cameraId is null, the flag is left unchanged.
                                cameraManager.setTorchMode(cameraId, false)
                                UiHelpers.isSensorActive = false
                            }
                        } else {
                            // With no camera manager there is nothing to switch off, so the torch
                            // flag is cleared directly.
                            UiHelpers.isSensorActive = false
                        }
                    } catch (e: Exception) {
                        Log.e("FlashlightController", "Error turning off flashlight: ${e.message}")
                    }
                }

                // The fired sensor's key is the same key the enable flags are read from in
                // onViewCreated, so this switches that sensor off, for example "MotionDetection"
                // becomes false.
                PrefsManager.saveBooleanPref(it, selectedSensor, false)
                PrefsManager.saveBooleanPref(it, "isAlarmStartedRinging", false)
                PrefsManager.saveBooleanPref(it, "AlarmTriggered", false)
                CommonUtils.logWithClassTag(
                    this,
                    "MediaPlayerTesting inside SensorDetectedFragment deactivateAlarm() called"
                )
                CommonUtils.logWithClassTag(
                    RingtoneController,
                    "MediaPlayerTesting MainMediaPlayer stopPlayer() called"
                )
                try {
                    // The player is stopped, reset, released and set to null only while it is
                    // playing. A player that exists but is not playing is left as it is.
                    if (RingtoneController.mediaPlayer?.isPlaying == true) {
                        RingtoneController.mediaPlayer?.stop()
                        RingtoneController.mediaPlayer?.reset()
                        RingtoneController.mediaPlayer?.release()
                        RingtoneController.mediaPlayer = null
                    }
                } catch (e: Exception) {
                    CommonUtils.logWithClassTag(
                        RingtoneController,
                        "RingtonePlayer 1. unable to stop media player error = ${e.message}"
                    )
                }
                binding.timerText.makeGone()
                // The detection service is started again after the alarm state has been cleared.
                it.startService(Intent(it, SensorDetectionService::class.java))

                sensorViewModel.selectedSensor = selectedSensor
                // The event name is built from the sensor key, for example "WifiDetection" gives
                // "WifiDetection_deactivated".
                firebaseAnalyticsHelperUtil.logEvent(it, "${selectedSensor}_deactivated")

                // Both banner caches are dropped only if a load is still in progress, so a load
                // that finishes after this screen closes is not reused.
                if (BannerAdManager.isBannerLoading) {
                    BannerAdManager.bannerView = null
                    BannerAdManager.isBannerLoading = false
                }

                if (BannerAdManager.isSecondBannerLoading) {
                    BannerAdManager.secondBannerView = null
                    BannerAdManager.isSecondBannerLoading = false
                }
                // Takes the current destination, sensorDetectedFragment, and the target,
                // sensorFragment.
                UiHelpers.navigateIfCurrent(
                    this,
                    R.id.sensorDetectedFragment,
                    R.id.sensorFragment
                )
            }


        }

    }

    /**
     * Rebuilds the NativeAdParams that showDetectionAlert passed, then binds the ad into
     * nativeAdContainer. If the fragment is detached from its activity, the ad is not shown.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        activity?.let { ac ->

            val nativeAdView = binding.nativeAdContainer

            val adFrame = binding.nativeAdContainer.adFrame

            val frameLayout = binding.nativeAdContainer.loadingAdFrame

            val params = NativeAdParams(
                nativeAdView,
                adFrame,
                frameLayout,
                NativeHeightSize.SIZE_7_A,
                ac.getString(R.string.main_native),
                ContextCompat.getColor(ac, R.color.white),
                ContextCompat.getColor(ac, R.color.white)
            )

            NativeAdHelper(activity = ac).populateNativeAdView(nativeAd, params)
        }
    }

    override fun onNativeAdFailedToLoad() {
        hideAdContainers()
    }

    override fun onNativeAdImpression() {
        // After the first impression, the native-ad listener is detached from this fragment.
        AdManager.getInstance().nativeListener = null
        activity?.let {
            firebaseAnalyticsHelperUtil.logEvent(it, "on_ad_impression_custom")
        }
    }

    override fun onBannerLoaded(bannerAdView: BannerAdView) {
        try {
            // The loading text is hidden and the container is shown before the banner is inserted.
            binding.yandexLoadingNativeAdTv.makeGone()

            binding.yandexAdContainerView.makeVisible()
            binding.yandexAdContainerView.apply {
                // Clearing the container first means only one banner view is attached at a time.
                // Android's addView throws IllegalStateException if the banner already has a
                // parent, and the catch logs that case.
                removeAllViews()
                removeAllViewsInLayout()
                addView(bannerAdView)
            }
        } catch (e: Exception) {
            CommonUtils.logWithClassTag(
                this,
                "yandex_native_ad_log Native Ad Exception Occurred with message => ${e.message}"
            )
            e.printStackTrace()
        }
    }

    /**
     * A failed banner collapses every ad container rather than leaving an empty space.
     */
    override fun onBannerFailed() {
        hideAdContainers()
    }

    /**
     * Banner clicks need no handling on this screen.
     */
    override fun onBannerClicked() {
    }
}
