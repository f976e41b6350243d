/*
 * Runs the screen for one detection sensor, whose preference key it copies from the nav-graph view
 * model. It fills that sensor's title, icon, description and tone label, and sets up three
 * shortcut items that open other sensors. Turning a sensor on or off means writing a boolean
 * preference under its key and starting SensorDetectionService. Activation passes through several
 * steps in order: a permission dialog until overlay and microphone access are both granted, then a
 * confirm dialog, then device checks in activateSelectedSensor. After that the sensor is switched
 * on directly, the user is sent to a premium screen, or an interstitial is shown first. The
 * fragment registers itself in static holders as native-ad, banner and session listener, and loads
 * one of two ad kinds depending on AdNetworkConfig. binding exists only between onCreateView and
 * onDestroyView, and every binding!! call assumes it is set.
 */
package com.gardevex.antitheftalarm.ui.fragments

import app.analytics.FirebaseAnalyticsHelper
import app.telemetry.AdManager
import app.telemetry.AdViewStyler as AdNetworkConfig
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import billing.BillingUtils
import app.network.SessionTracker as AdEventCallbacks
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.gms.ads.nativead.NativeAd
import app.databinding.AppbarBinding
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView
import com.gardevex.antitheftalarm.custom.CustomItemView
import com.gardevex.antitheftalarm.services.SensorDetectionService
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.utils.MyApplication
import com.yandex.mobile.ads.banner.BannerAdView
import app.alarm.AlarmUtils
import app.alarm.AppComponent
import app.alarm.BaseAlarmApplication
import app.alarm.PrefsManager
import app.alarm.RingtoneController
import app.alarm.setDebouncedClickListener
import app.alarm.defaultColorHex
import app.alarm.getNavController
import app.alarm.UiHelpers
import app.alarm.UiHelpers.infoDialog
import app.alarm.UiHelpers.isPremiumShown
import app.alarm.makeGone
import app.alarm.makeInvisible
import app.alarm.makeVisible
import app.alarm.navigateWithFragmentId
import app.alarm.UiHelpers.networkConnectedKey
import app.alarm.setLayoutHeightToFifth
import app.alarm.UiHelpers.showNativeAds
import app.databinding.DialogActivateAlarmBinding
import app.databinding.NativeAdBinding
import app.databinding.PermissionDialogBinding2
import app.databinding.RadioGroupBinding
import app.interstitial.InterstitialManager
import kotlinx.coroutines.launch
import app.util2.CommonUtils
import app.nativead.NativeHeightSize as HeightSize
import app.nativead.NativeAdParams as NativeAdCallback
import app.nativead.NativeAdHelper
import app.nativead.NativeAdListener as NativeAdLoadListener
import app.permission.dialogs.DisplayOverAppsPermissionFragment
import app.permission.dialogs.MicrophonePermissionFragment
import app.permission.dialogs.PermissionGranted
import app.permission.dialogs.PermissionRationaleFragment
import app.ui.actions2.NativeAdListener as NativeAdResultListener
import app.viewmodel.ScreenViewModel
import app.ads2.BannerAdManager
import app.ads2.BannerCallback
import app.ads2.InterstitialManager as YandexInterstitial

// The names this screen was written against, on the helpers that stand for them.
private fun View.applyClickableSpan(onClick: () -> Any?) = setDebouncedClickListener(onClick)
private fun CommonUtils.log(obj: Any, message: String) = logWithClassTag(obj, message)
private fun CustomItemView.setStatusIcon(icon: Drawable?) = loadIcon(icon, false)
/**
 * getAdFrame and getLoadingAdFrame supply the two frames that setupSensorScreen and
 * onNativeAdLoaded pass into NativeAdCallback.
 */
private fun NativeAdView.getAdFrame() = adFrame
private fun NativeAdView.getLoadingAdFrame() = loadingAdFrame

/**
 * Implements three callback interfaces so the ad managers and the session tracker can call back
 * into this screen. onViewCreated registers it through the static fields
 * AdManager.getInstance().nativeListener, BannerAdManager.bannerCallback and
 * MyApplication.sessionTracker, so only the most recently created instance receives those calls.
 */
class SensorFragment :
    Fragment(),
    NativeAdLoadListener,
    BannerCallback,
    AdEventCallbacks {

    /**
     * Preference key of the open sensor, copied from viewModel.selectedSensor in onViewCreated. It
     * names the on/off flag, prefixes the ringtone key ("<key>Ringtone"), and forms the
     * "<key>_activated" analytics event. It stays empty until that copy is made.
     */
    private var selectedSensor: String = ""

    /**
     * Clearing AdManager's native listener on the first impression stops later native events from
     * reaching this fragment. The custom impression event is logged only while an activity is
     * attached.
     */
    override fun onNativeAdImpression() {
        AdManager.getInstance().nativeListener = null
        activity?.let { activity ->
            firebaseAnalyticsHelperUtil.logEvent(activity, "on_ad_impression_custom")
        }
    }

    /**
     * A failure from either ad network collapses every ad container of both kinds, not only the
     * one that failed.
     */
    override fun onNativeAdFailedToLoad() {
        hideAdContainers()
    }

    override fun onBannerFailed() {
        hideAdContainers()
    }

    override fun onBannerClicked() {
    }

    /**
     * The loading text is swapped for the delivered banner. Both removal calls run before addView,
     * so the container ends up holding only this banner even if the callback fires twice. If the
     * view has already been destroyed, binding!! throws a NullPointerException, which the outer
     * catch logs instead of letting it crash.
     */
    override fun onBannerLoaded(bannerAdView: BannerAdView) {
        try {
            val binding = binding!!
            val yandexAdContainerView = binding.yandexAdContainerView
            try {
                binding.yandexLoadingNativeAdTv.makeGone()
                yandexAdContainerView.makeVisible()
                yandexAdContainerView.removeAllViews()
                yandexAdContainerView.removeAllViewsInLayout()
                yandexAdContainerView.addView(bannerAdView)
            } catch (e: Exception) {
                CommonUtils.log(this, "yandex_native_ad_log Native Ad Exception Occurred with message => " + e.message)
                e.printStackTrace()
            }
        } catch (e: Exception) {
            CommonUtils.log(this, "yandex_native_ad_log Native Ad Exception Occurred with message => " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Picks status icons for the first two slots. Premium users always get the normal icon.
     * Otherwise, the lock icon is shown only while offline and only when slot 1 holds
     * ProximityDetection or slot 2 holds MotionDetection. NetworkStateCallback calls it as the
     * connection changes.
     */
    override fun setConnected(isUnlocked: Boolean) {
        // A detached fragment has no resources or context to resolve drawables with, so it returns
        // without touching the icons.
        val activity = activity ?: return
        val isServiceRunning = AlarmUtils.isServiceRunning(activity, SensorDetectionService::class.java)
        // Tags come from onViewCreated. Both are null when the shortcut stub was not inflated, and
        // then neither tag equals a lock trigger.
        val sensorTag = sensorDetection1?.getSensorTag()
        val sensorTag2 = sensorDetection2?.getSensorTag()
        CommonUtils.log(this, "sensorTag sensorDetection1?.getSensorTag() = $sensorTag")
        CommonUtils.log(this, "sensorTag sensorDetection2?.getSensorTag() = $sensorTag2")
        // Worked case for a non-premium user with isUnlocked false. On the ChargerDetection
        // screen, slot 1 is ProximityDetection and slot 2 is MotionDetection, so both get the lock
        // icon. On the MotionDetection screen, slot 2 holds WifiDetection, so only slot 1 is
        // locked.
        val drawable: Drawable? = if (BillingUtils.hasPremium) {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_sensor_status, null)
        } else {
            val iconRes = if (!isUnlocked && sensorTag == "ProximityDetection") {
                R.drawable.ic_sensor_lock
            } else {
                R.drawable.ic_sensor_status
            }
            ResourcesCompat.getDrawable(resources, iconRes, null)
        }
        val drawable2: Drawable? = if (BillingUtils.hasPremium) {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_sensor_status, null)
        } else {
            ResourcesCompat.getDrawable(
                resources,
                if (isUnlocked || sensorTag2 != "MotionDetection") R.drawable.ic_sensor_status else R.drawable.ic_sensor_lock,
                null
            )
        }
        // Drawables are resolved on whatever thread calls setConnected. Applying them is posted to
        // the main looper so the item views are changed only on the main thread.
        Handler(Looper.getMainLooper()).post {
            sensorDetection1?.setStatusIcon(drawable)
            sensorDetection2?.setStatusIcon(drawable2)
        }
    }

    /**
     * Hides the AdMob-style native containers and all three Yandex views together. binding!! makes
     * this valid only while the view exists, and that includes every ad callback that calls it.
     */
    fun hideAdContainers() {
        binding!!.apply {
            nativeAdMainContainer.makeGone()
            nativeAdContainer.makeGone()
            yandexNativeAdContainer.makeGone()
            yandexAdContainerView.makeGone()
            yandexLoadingNativeAdTv.makeGone()
        }
    }

    private val manufacturerLowerCase = Build.MANUFACTURER.lowercase()
    /**
     * Stays -1 until a tone is picked. selectAlarmTone then sets it to the tapped index, 1 to 4.
     */
    private var selectedToneIndex = -1

    // No generated Hilt injector exists, so the helper comes from the app component.
    val firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper by lazy {
        ((requireActivity().application as BaseAlarmApplication).generatedComponent() as AppComponent).createAnalyticsWrapper()
    }

    /**
     * Assigned in onCreateView and set back to null in onDestroyView. Every binding!! in this
     * class throws if it runs outside that window.
     */
    private var binding: NativeAdBinding? = null
    /**
     * Root of the layout inflated from moreSensorsViewStub. It stays null when the stub has
     * already been inflated, and then the three items below are null and every call on them is
     * skipped by ?.
     */
    private var rootView: View? = null
    /**
     * The three shortcut items. Their tags and, for one slot, their look are rewritten in
     * onViewCreated so that the open sensor is not offered as its own shortcut.
     */
    private var sensorDetection1: CustomItemView? = null
    private var sensorDetection2: CustomItemView? = null
    private var sensorDetection3: CustomItemView? = null
    /**
     * Scoped to nav_graph rather than to this fragment. That lets selectedSensor, written by
     * openSensor, survive navigating from sensorFragment back to a fresh sensorFragment.
     */
    private val viewModel by navGraphViewModels<ScreenViewModel>(R.id.nav_graph)

    /**
     * The lazy holds the stub from the first binding it reads. ViewStub passes visibility changes
     * on to the view it inflated, so showActivatedState and showDeactivateButton can hide and show
     * the shortcut items through this stub even after inflation.
     */
    private val moreSensorsStub: ViewStub by lazy { binding!!.moreSensorsViewStub }

    /**
     * Inflated once per fragment instance and reused. showActivationDialog and onResume therefore
     * update the same permission rows the user sees in upSellDialog.
     */
    private val upSellBinding: PermissionDialogBinding2 by lazy {
        PermissionDialogBinding2.inflate(layoutInflater)
    }
    /**
     * Created on first use through requireContext(), so that first use must happen while the
     * fragment is attached.
     */
    private val upSellDialog: Dialog by lazy { Dialog(requireContext()) }

    private val activatePremiumBinding: DialogActivateAlarmBinding by lazy {
        DialogActivateAlarmBinding.inflate(layoutInflater)
    }
    private val activatePremiumDialog: Dialog by lazy { Dialog(requireContext()) }

    /**
     * One tone-picker view is reused on every open. Its radio states are set by hand in
     * selectAlarmTone.
     */
    private val ringToneBinding: RadioGroupBinding by lazy {
        RadioGroupBinding.inflate(layoutInflater)
    }

    /**
     * Hosts the tone picker built from ringToneBinding when detectionAlarm is tapped. onPause
     * stops the tone preview only when this dialog is showing.
     */
    private val deactivateDialog by lazy { Dialog(requireContext()) }

    /**
     * Registered at construction because the Activity Result API only accepts registrations made
     * before the fragment is started. The callback receives true when RECORD_AUDIO was granted.
     */
    private val recordAudioPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        // Every result is counted; requestMicPermission sends the user to settings from the
        // second one on.
        activity?.let {
            // Counts every permission result, granted or not. After the second result the stored
            // count is 2, and requestMicPermission then opens app settings instead of launching
            // this request again.
            PrefsManager.setIntPref(it, PrefsManager.getIntPref(it, 0, "audio_permission_count") + 1, "audio_permission_count")
        }
        // A denial brings the microphone sheet back. The sheet's Allow relaunches this same
        // request, so the loop ends on a grant or when the user cancels the sheet.
        if (!isGranted) {
            showMicrophonePermissionSheet()
        }
    }

    /**
     * Runs when the user comes back from the system overlay settings screen. The grant is checked
     * again rather than trusting the result code, because that settings screen does not report
     * one.
     */
    private val overlayPermissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (!Settings.canDrawOverlays(requireContext())) {
            // Still not granted, so the rationale sheet appears. Its Allow opens the same settings
            // screen through this launcher once more.
            showOverlayRationaleSheet()
        }
    }

    private val extraPermissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Whatever the result, the permission dialog is rebuilt from the current grant state.
        showActivationDialog(this)
    }

    /**
     * Builds NativeAdBinding by hand from the inflated fragment_sensor layout, looking each view
     * up by id. The first missing id throws before any field is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sensor, container, false)

        // Fails on the first required view that the layout does not contain
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val activateDeactivateAlarmBtn = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.activateDeactivateAlarmBtn)
            ?: missingView(R.id.activateDeactivateAlarmBtn)
        val activateSensor = ViewBindings.findChildViewById<TextView>(view, R.id.activateSensor)
            ?: missingView(R.id.activateSensor)
        val alarmDetectionTone = ViewBindings.findChildViewById<TextView>(view, R.id.alarmDetectionTone)
            ?: missingView(R.id.alarmDetectionTone)
        // Looked up only so that a layout without it fails here. The view itself is not kept, and
        // the same holds for arrow, cl_main_layout and scrollView.
        ViewBindings.findChildViewById<ImageView>(view, R.id.alarmicon)
            ?: missingView(R.id.alarmicon)
        val appbarView = ViewBindings.findChildViewById<View>(view, R.id.appbar)
            ?: missingView(R.id.appbar)
        // The included appbar layout gets its own binding, which setupSensorScreen and
        // onViewCreated reach through binding.appbar.
        val appbar = AppbarBinding.bind(appbarView)
        ViewBindings.findChildViewById<ImageView>(view, R.id.arrow)
            ?: missingView(R.id.arrow)
        val btnDeActivateDetection = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnDeActivateDetection)
            ?: missingView(R.id.btnDeActivateDetection)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_main_layout)
            ?: missingView(R.id.cl_main_layout)
        val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.description_text)
            ?: missingView(R.id.description_text)
        val detectionAlarm = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.detectionAlarm)
            ?: missingView(R.id.detectionAlarm)
        // The inflated root must be a ConstraintLayout. Any other root type throws a
        // ClassCastException here.
        val root = view as ConstraintLayout
        val moreSensorsViewStub = ViewBindings.findChildViewById<ViewStub>(view, R.id.moreSensorsViewStub)
            ?: missingView(R.id.moreSensorsViewStub)
        val nativeAdContainer = ViewBindings.findChildViewById<NativeAdView>(view, R.id.nativeAdContainer)
            ?: missingView(R.id.nativeAdContainer)
        val nativeAdMainContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.nativeAdMainContainer)
            ?: missingView(R.id.nativeAdMainContainer)
        ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollView)
            ?: missingView(R.id.scrollView)
        val sensorIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.sensor_icon)
            ?: missingView(R.id.sensor_icon)
        val toneSelectedTv = ViewBindings.findChildViewById<TextView>(view, R.id.toneSelectedTv)
            ?: missingView(R.id.toneSelectedTv)
        val yandexAdContainerView = ViewBindings.findChildViewById<BannerAdView>(view, R.id.yandexAdContainerView)
            ?: missingView(R.id.yandexAdContainerView)
        val yandexLoadingNativeAdTv = ViewBindings.findChildViewById<TextView>(view, R.id.yandexLoadingNativeAdTv)
            ?: missingView(R.id.yandexLoadingNativeAdTv)
        val yandexNativeAdContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.yandexNativeAdContainer)
            ?: missingView(R.id.yandexNativeAdContainer)

        // Arguments are positional and several share a type (TextView, ConstraintLayout). A change
        // in their order would still compile but bind the wrong views, so the order has to follow
        // NativeAdBinding's constructor.
        binding = NativeAdBinding(
            root,
            activateDeactivateAlarmBtn,
            activateSensor,
            alarmDetectionTone,
            appbar,
            btnDeActivateDetection,
            descriptionText,
            detectionAlarm,
            moreSensorsViewStub,
            nativeAdContainer,
            nativeAdMainContainer,
            sensorIcon,
            toneSelectedTv,
            yandexAdContainerView,
            yandexLoadingNativeAdTv,
            yandexNativeAdContainer
        )
        return root
    }

    /**
     * Ad slots are released while the views still exist. binding is cleared only after
     * super.onDestroyView, and from then on any binding!! call throws.
     */
    override fun onDestroyView() {
        UiHelpers.releaseAdSlots(this)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activateSelectedSensor puts this same key into the bundle it sends to premiumFragment.
        // Any non-null value here makes the screen switch the sensor on after an interstitial.
        val sensorPremiumNavigationCheck = arguments?.getString("sensorPremiumNavigationCheck")

        // A ViewStub removes itself from its parent when it inflates, so a null parent means it
        // was inflated before. Calling inflate again would throw an IllegalStateException.
        if (moreSensorsStub.parent != null) {
            rootView = moreSensorsStub.inflate()
        }

        // These ids live in the stub's layout, not in fragment_sensor, so they resolve only
        // through rootView.
        sensorDetection1 = rootView?.findViewById(R.id.sensor_detection_1)
        sensorDetection2 = rootView?.findViewById(R.id.sensor_detection_2)
        sensorDetection3 = rootView?.findViewById(R.id.sensor_detection_3)
        // This copy must come before the activation branch and both when blocks below, because all
        // of them read selectedSensor.
        selectedSensor = viewModel.selectedSensor

        CommonUtils.log(this, "premiumToSensorFragment sensorFragment onViewCreated ...   sensorFragment = $sensorPremiumNavigationCheck ")

        val fragmentActivity = activity
        // Both ad branches run the same completion: set the flag, start the service, show the
        // activated look, and reveal the deactivate button. A change to one should go into the
        // other and into activateSelectedSensor's copies.
        if (fragmentActivity != null && sensorPremiumNavigationCheck != null) {
            if (AdNetworkConfig.useYandexAds()) {
                YandexInterstitial.showInterstitial(fragmentActivity) {
                    PrefsManager.setBoolean(fragmentActivity, selectedSensor, true)
                    fragmentActivity.startService(Intent(fragmentActivity, SensorDetectionService::class.java))
                    showActivatedState()
                    binding!!.btnDeActivateDetection.makeVisible()
                }
            } else {
                InterstitialManager.showInterstitialAd(fragmentActivity) {
                    PrefsManager.setBoolean(fragmentActivity, selectedSensor, true)
                    fragmentActivity.startService(Intent(fragmentActivity, SensorDetectionService::class.java))
                    showActivatedState()
                    binding!!.btnDeActivateDetection.makeVisible()
                }
            }
        }

        CommonUtils.log(this, "sensorTag onViewCreated() selectedSensor = $selectedSensor")

        // The defaults are ProximityDetection, MotionDetection and HandsFreeDetection. The open
        // sensor's slot is replaced: Proximity with BatteryFull in slot 1, Motion with Wifi in
        // slot 2, HandsFree with Charger in slot 3. whistle_detection and clap_detection match no
        // branch, so no tags are set for them here.
        when (selectedSensor) {
            "ProximityDetection" -> {
                configureDetectionItem(
                    sensorDetection1,
                    R.drawable.ic_battery_icon_new,
                    R.string.battery_full_detection,
                    R.color.battery_line
                )
                sensorDetection1?.setSensorTag("BatteryFullDetection")
                sensorDetection2?.setSensorTag("MotionDetection")
                sensorDetection3?.setSensorTag("HandsFreeDetection")
            }

            "BatteryFullDetection", "WifiDetection", "ChargerDetection" -> {
                // The open sensor is none of the three defaults, so the slots keep their layout
                // look and only get their tags.
                sensorDetection1?.setSensorTag("ProximityDetection")
                sensorDetection2?.setSensorTag("MotionDetection")
                sensorDetection3?.setSensorTag("HandsFreeDetection")
            }

            "MotionDetection" -> {
                configureDetectionItem(
                    sensorDetection2,
                    R.drawable.ic_wifi_detection_icon,
                    R.string.wi_fi_detection,
                    R.color.orange_line
                )
                sensorDetection1?.setSensorTag("ProximityDetection")
                sensorDetection2?.setSensorTag("WifiDetection")
                sensorDetection3?.setSensorTag("HandsFreeDetection")
            }

            "HandsFreeDetection" -> {
                configureDetectionItem(
                    sensorDetection3,
                    R.drawable.ic_charger_detection_icon,
                    R.string.charger_detection,
                    R.color.purple_line
                )
                sensorDetection1?.setSensorTag("ProximityDetection")
                sensorDetection2?.setSensorTag("MotionDetection")
                sensorDetection3?.setSensorTag("ChargerDetection")
            }
        }

        // Registers this screen with MyApplication's session tracker. setConnected calls
        // presumably reach it through that field.
        MyApplication.sessionTracker = this

        // Check and reset native banner if needed
        if (BannerAdManager.isBannerLoading) {
            // A banner still marked as loading is dropped. setupSensorScreen requests a banner
            // only when bannerView is null, so this lets a fresh request start.
            BannerAdManager.bannerView = null
            BannerAdManager.isBannerLoading = false
        }
        // Clearing the cached native ad means this screen gets a new load rather than reusing
        // another screen's ad.
        NativeAdHelper.cachedAd = null

        // Also set in onResume, so the flag is true again after returning from another activity.
        MainActivity.sensorScreenVisible = true

        // Only one of the two listener slots is set for this screen, the one matching the ad
        // network in use.
        if (AdNetworkConfig.useYandexAds()) {
            BannerAdManager.bannerCallback = this
        } else {
            AdManager.getInstance().nativeListener = this
        }

        val componentActivity = activity
        if (componentActivity != null) {
            // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
            // destroyed. While it is active, back runs resetAndGoHome instead of a plain pop.
            componentActivity.onBackPressedDispatcher.addCallback(this) {
                resetAndGoHome()
            }

            val appbar = binding!!.appbar
            val appbarHeadingStart: View = appbar.e as TextView
            appbarHeadingStart.visibility = View.INVISIBLE
            val appbarBackBtn = appbar.c as ImageView
            appbarBackBtn.makeVisible()
            val appbarPremiumBtn: View = appbar.g as ImageView
            appbarPremiumBtn.visibility = View.INVISIBLE
            val appbarMenuBtn: View = appbar.f as ImageView
            appbarMenuBtn.visibility = View.INVISIBLE

            CommonUtils.log(this, "TestingSensors --> configureScreenSensorWise the selectedSensor = $selectedSensor ")
            // Every known key fills the screen with its own strings and icon and passes
            // showNativeAds as hasAds. An unrecognised key, including the empty default, sends the
            // user home.
            when (selectedSensor) {
                "ProximityDetection" -> setupSensorScreen(
                    R.string.proximity_detection,
                    R.drawable.ic_proximity_detection_icon,
                    R.string.proximity_description,
                    R.string.detectionofalarmtone,
                    showNativeAds
                )

                "BatteryFullDetection" -> setupSensorScreen(
                    R.string.battery_full_detection,
                    R.drawable.ic_battery_icon_new,
                    R.string.battery_full_description,
                    R.string.batteryfulldetectionofalarmtone,
                    showNativeAds
                )

                "whistle_detection" -> setupSensorScreen(
                    R.string.whistle,
                    R.drawable.whistle_icon,
                    R.string.whistle_description,
                    R.string.whistledetectionofalarmtone,
                    showNativeAds
                )

                "MotionDetection" -> {
                    setupSensorScreen(
                        R.string.motion_detection,
                        R.drawable.ic_motion_detection_icon,
                        R.string.motion_description,
                        R.string.motiondetectionofalarmtone,
                        showNativeAds
                    )

                    // A saved "motion" string replaces the shared defaultColorHex.
                    activity?.let {
                        val motionSavedState = PrefsManager.getString(it, "motion")
                        // Without a saved "motion" string the default colour stays.
                        motionSavedState?.let { defaultColorHex = it }
                    }
                }

                "WifiDetection" -> setupSensorScreen(
                    R.string.wi_fi_detection,
                    R.drawable.ic_wifi_detection_icon,
                    R.string.wifi_description,
                    R.string.wifidetectionofalarmtone,
                    showNativeAds
                )

                "ChargerDetection" -> setupSensorScreen(
                    R.string.charger_detection,
                    R.drawable.ic_charger_detection_icon,
                    R.string.charger_description,
                    R.string.chargerdetectionofalarmtone,
                    showNativeAds
                )

                "HandsFreeDetection" -> setupSensorScreen(
                    R.string.handsfree_detection,
                    R.drawable.ic_handsfree_detection_icon,
                    R.string.handsfree_description,
                    R.string.handfreedetectionofalarmtone,
                    showNativeAds
                )

                "clap_detection" -> setupSensorScreen(
                    R.string.clap,
                    R.drawable.clapping,
                    R.string.clap_description,
                    R.string.clapdetectionofalarmtone,
                    showNativeAds
                )

                else -> resetAndGoHome()
            }

            // Starts the button animation, then sets the screen state from the stored flag. A
            // missing or false flag shows the activate state, and true shows the activated state
            // with the deactivate button.
            activity?.let { context ->
                with(binding!!.activateDeactivateAlarmBtn) {
                    playAnimation()
                    Log.d(
                        "checkingWhichSensorIsActive",
                        "init:\n" +
                                "proximity=> ${PrefsManager.getBoolean(context, "ProximityDetection")},\n" +
                                "motion=> ${PrefsManager.getBoolean(context, "MotionDetection")},\n" +
                                "charger=> ${PrefsManager.getBoolean(context, "ChargerDetection")},\n" +
                                "handsfree=> ${PrefsManager.getBoolean(context, "HandsFreeDetection")},\n" +
                                "wifi=> ${PrefsManager.getBoolean(context, "WifiDetection")},\n" +
                                "battery=> ${PrefsManager.getBoolean(context, "BatteryFullDetection")}\n" +
                                "clap => ${PrefsManager.getBoolean(context, "clap_detection")}\n" +
                                "whistle=> ${PrefsManager.getBoolean(context, "whistle_detection")}"
                    )

                    if (!PrefsManager.getBoolean(context, selectedSensor)) {
                        binding!!.activateDeactivateAlarmBtn.makeVisible()
                        showDeactivateButton()
                    } else {
                        binding!!.activateDeactivateAlarmBtn.makeVisible()
                        binding!!.btnDeActivateDetection.makeVisible()
                        showActivatedState()
                    }
                }
            }

            // Stored values "tone1" to "tone4" map to their labels. Any other value, or no value,
            // leaves toneSelectedTv as the layout defines it.
            activity?.let { context ->
                val selectedTone = PrefsManager.getString(context, selectedSensor + "Ringtone")
                selectedTone?.let { tone ->
                    when (tone) {
                        "tone1" -> {
                            binding!!.toneSelectedTv.text = "Tone 1 Selected"
                        }
                        "tone2" -> {
                            binding!!.toneSelectedTv.text = "Tone 2 Selected"
                        }
                        "tone3" -> {
                            binding!!.toneSelectedTv.text = "Tone 3 Selected"
                        }
                        "tone4" -> {
                            binding!!.toneSelectedTv.text = "Tone 4 Selected"
                        }
                    }
                }
            }

            // Clears only this sensor's flag and resets the UI; the service re-reads the flags.
            binding!!.btnDeActivateDetection.applyClickableSpan(onClick = {
                PrefsManager.setBoolean(requireContext(), selectedSensor, false)
                requireContext().startService(Intent(requireContext(), SensorDetectionService::class.java))
                showDeactivateButton()
            })
            (binding!!.appbar.c as ImageView).applyClickableSpan(onClick = { resetAndGoHome() })
            // Both grants lead straight to the confirm dialog. A missing overlay or microphone
            // grant shows the permission dialog first, whose blue continue button later reaches
            // the same confirm dialog.
            binding!!.activateSensor.applyClickableSpan(onClick = {
                val overlayGranted = Settings.canDrawOverlays(requireContext())
                val micGranted = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
                if (overlayGranted && micGranted) {
                    showActivateDialog()
                } else {
                    showActivationDialog(this)
                }
            })

            // popUpTo sensorFragment with inclusive true removes the current sensor screen before
            // the new one opens. Hopping Proximity to Motion to Wifi therefore leaves a single
            // sensor screen on the back stack.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.sensorFragment, true)
                .build()
            // A null tag keeps the previous viewModel.selectedSensor, so the navigation reopens
            // the same sensor.
            val openSensor: (String?) -> Unit = { sensorTag ->
                if (sensorTag != null) {
                    viewModel.selectedSensor = sensorTag
                }
                getNavController().navigate(R.id.sensorFragment, null, navOptions)
            }

            activity?.let { itemActivity ->
                sensorDetection1?.let { item -> item.applyClickableSpan(onClick = { openSensor(item.getSensorTag()) }) }
                sensorDetection2?.let { item -> item.applyClickableSpan(onClick = { openSensor(item.getSensorTag()) }) }
                sensorDetection3?.let { item -> item.applyClickableSpan(onClick = { openSensor(item.getSensorTag()) }) }
                // The tone listeners are reassigned on every open so they capture the current
                // activity. setContentView reuses the same ringToneBinding root each time.
                binding!!.detectionAlarm.applyClickableSpan(onClick = {
                    deactivateDialog.setContentView(ringToneBinding.root)
                    ringToneBinding.tone1.applyClickableSpan(onClick = { selectAlarmTone(1, itemActivity) })
                    ringToneBinding.tone2.applyClickableSpan(onClick = { selectAlarmTone(2, itemActivity) })
                    ringToneBinding.tone3.applyClickableSpan(onClick = { selectAlarmTone(3, itemActivity) })
                    ringToneBinding.tone4.applyClickableSpan(onClick = { selectAlarmTone(4, itemActivity) })
                    deactivateDialog.show()
                })
            }
            // The first icon pass reads the current connectivity, see runOnMainThread.
            runOnMainThread()
        }
    }

    /**
     * Shown after the microphone request is denied. A cancel result leaves the permission
     * unrequested.
     */
    fun showMicrophonePermissionSheet() {
        val bottomSheet = MicrophonePermissionFragment()
        // The sheet reports PermissionGranted for Allow and PermissionDenied for Cancel.
        bottomSheet.resultCallback = {
            if (it is PermissionGranted) recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
        bottomSheet.show(parentFragmentManager, "MicrophoneAudioPermissionBottomSheetFragment")
    }

    /**
     * Only a PermissionGranted result opens the system overlay settings, aimed at this app through
     * a "package:" URI. The return is handled in overlayPermissionLauncher.
     */
    fun showOverlayPermissionSheet() {
        val bottomSheet = DisplayOverAppsPermissionFragment()
        bottomSheet.callback = {
            if (it is PermissionGranted) {
                val appPackage = requireActivity().applicationContext.packageName
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$appPackage")
                )
                overlayPermissionLauncher.launch(intent)
            }
        }
        bottomSheet.show(parentFragmentManager, "OverlayPermissionBottomSheetFragment")
    }

    /**
     * Same settings intent as showOverlayPermissionSheet, but it comes after a return from
     * settings without the grant, so the user sees the rationale first.
     */
    fun showOverlayRationaleSheet() {
        val bottomSheet = PermissionRationaleFragment()
        bottomSheet.callback = {
            if (it is PermissionGranted) {
                val appPackage = requireActivity().applicationContext.packageName
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$appPackage")
                )
                overlayPermissionLauncher.launch(intent)
            }
        }
        bottomSheet.show(parentFragmentManager, "OverlayPermissionRationaleBottomSheetFragment")
    }

    /**
     * Stops any preview before playing the chosen tone, so only one plays. The event name is built
     * from the index, e.g. "sensor_ringtone_03" for tone 3. The choice is saved at once as
     * "<sensor>Ringtone" = "tone<index>" (the picker has no Done button), which the detection
     * service plays when this sensor fires.
     */
    fun selectAlarmTone(toneIndex: Int, activity: FragmentActivity) {
        // Remembered so the radio states below and the saved "tone<index>" value agree. For
        // example, index 2 saves "tone2" and checks only tone2.
        selectedToneIndex = toneIndex
        val player = RingtoneController.instance
        player.stop()
        CommonUtils.log(this, "currentAlarmTone $selectedToneIndex got selected")
        firebaseAnalyticsHelperUtil.logEvent(activity, "sensor_ringtone_0$selectedToneIndex")
        player.play(activity, AlarmUtils.soundUri(selectedToneIndex, activity), true)
        PrefsManager.setStringPref(activity, selectedSensor + "Ringtone", "tone$selectedToneIndex")
        // binding?. rather than binding!!: a pick made after the view is gone still saves the tone
        // and only skips the label.
        binding?.toneSelectedTv?.text = "Tone $selectedToneIndex Selected"

        // Set by hand so that exactly one option is checked after each tap, whatever state the
        // reused binding held.
        with(ringToneBinding) {
            tone1.isChecked = selectedToneIndex == 1
            tone2.isChecked = selectedToneIndex == 2
            tone3.isChecked = selectedToneIndex == 3
            tone4.isChecked = selectedToneIndex == 4
        }
    }

    /**
     * Posts a refresh from the current connectivity; later changes arrive through setConnected.
     */
    fun runOnMainThread() {
        activity?.let {
            // Posting delays the first icon pass until onViewCreated has returned. By then the
            // setSensorTag calls that follow configureDetectionItem have run, so setConnected
            // reads the final tags.
            Handler(Looper.getMainLooper()).post {
                setConnected(AlarmUtils.isNetworkAvailable(it))
            }
        }
    }

    /**
     * Fills the title, tone detail, icon and description, then picks the ad path. If hasAds is
     * false, or the user has premium, every ad container is hidden and nothing is loaded.
     */
    fun setupSensorScreen(
        titleResId: Int,
        imageResId: Int,
        descriptionResId: Int,
        toneDetailResId: Int,
        hasAds: Boolean
    ) {
        (binding!!.appbar.d as TextView).text = resources.getString(titleResId)
        binding!!.alarmDetectionTone.setText(toneDetailResId)
        binding!!.sensorIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, imageResId, null))
        binding!!.descriptionText.setText(descriptionResId)

        if (hasAds) {
            activity?.let {
                if (!BillingUtils.hasPremium) {
                    if (AdNetworkConfig.useYandexAds()) {
                        binding!!.nativeAdContainer.makeGone()
                        binding!!.yandexNativeAdContainer.setLayoutHeightToFifth(it)
                        // A banner already held by BannerAdManager is not requested again. The
                        // lambda hides every ad container when the load fails.
                        if (BannerAdManager.bannerView == null) {
                            BannerAdManager.loadBanner(
                                it,
                                binding!!.yandexAdContainerView
                            ) { hideAdContainers() }
                        }
                    } else {
                        // On the native-ad path, all three Yandex views are hidden first so only
                        // nativeAdContainer can take space.
                        binding!!.yandexNativeAdContainer.makeGone()
                        binding!!.yandexAdContainerView.makeGone()
                        binding!!.yandexLoadingNativeAdTv.makeGone()
                        val adFrame = binding!!.nativeAdContainer.getAdFrame()
                        val loadingAdFrame = binding!!.nativeAdContainer.getLoadingAdFrame()
                        // The same NativeAdCallback values are rebuilt in onNativeAdLoaded, and
                        // the two calls have to stay in step.
                        NativeAdHelper(it).showLoadingAndLoad(
                            NativeAdCallback(
                                binding!!.nativeAdContainer,
                                adFrame,
                                loadingAdFrame,
                                HeightSize.SIZE_7_A,
                                it.getString(R.string.main_native),
                                ContextCompat.getColor(it, R.color.white),
                                ContextCompat.getColor(it, R.color.white)
                            ), NativeAdResultListener.ZERO_ACTION
                        )
                    }
                } else {
                    CommonUtils.logNativeAd("Network not available!")
                    hideAdContainers()
                }
            }
        } else {
            hideAdContainers()
        }
    }

    /**
     * Puts a delivered native ad into the same container, frames, size and colours that
     * setupSensorScreen used while loading.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        activity?.let {
            val adFrame = binding!!.nativeAdContainer.getAdFrame()
            val loadingAdFrame = binding!!.nativeAdContainer.getLoadingAdFrame()
            NativeAdHelper(it).populateNativeAdView(
                ad,
                NativeAdCallback(
                    binding!!.nativeAdContainer,
                    adFrame,
                    loadingAdFrame,
                    HeightSize.SIZE_7_A,
                    it.getString(R.string.main_native),
                    ContextCompat.getColor(it, R.color.white),
                    ContextCompat.getColor(it, R.color.white)
                )
            )
        }
    }

    /**
     * Refreshes the permission dialog when the user comes back, for instance from the settings
     * screens. Rows only move to granted here and are never set back, so a revoked grant is shown
     * only after showActivationDialog rebuilds the rows.
     */
    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            MainActivity.sensorScreenVisible = true
            firebaseAnalyticsHelperUtil.logEvent(activity, "sensor_fragment_onresume")

            val isDrawOverlayPermissionEnabled = Settings.canDrawOverlays(activity)

            val isMicPermissionGranted = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED

            if (isDrawOverlayPermissionEnabled) {
                upSellBinding.btnOverlayDenied.makeGone()
                upSellBinding.btnOverlayAllow.makeGone()
                upSellBinding.btnOverlayGranted.makeVisible()
            }

            if (isMicPermissionGranted) {
                upSellBinding.btnMicDenied.makeGone()
                upSellBinding.btnMicAllow.makeGone()
                upSellBinding.deniedText.makeGone()
                upSellBinding.btnMicGranted.makeVisible()
            }

            // The blue continue button appears only when both grants are present. makeInvisible
            // keeps the plain continue button's space in the layout.
            if (isDrawOverlayPermissionEnabled && isMicPermissionGranted) {
                upSellBinding.btnContinueBlue.makeVisible()
                makeInvisible(upSellBinding.btnContinue)
            }
        }
    }

    /**
     * Stops a tone preview left playing by the picker, and closes the picker, the info dialog, the
     * permission dialog and the confirm dialog. None of them stays open over the next screen.
     */
    override fun onPause() {
        super.onPause()
        activity?.let { activity ->
            if (deactivateDialog.isShowing) {
                RingtoneController.instance.stop()
                CommonUtils.log(this, "SensorFragmentLifecycle onPause")
            }
            deactivateDialog.dismiss()
            if (infoDialog?.isShowing == true) {
                // The info dialog is dismissed from a coroutine in the activity's lifecycleScope,
                // so the dismissal is tied to the activity rather than to this fragment.
                activity.lifecycleScope.launch {
                    infoDialog?.dismiss()
                }
            }

            firebaseAnalyticsHelperUtil.logEvent(activity, "sensor_fragment_onpause")
            upSellDialog.cancel()
            activatePremiumDialog.cancel()
            activatePremiumDialog.cancel()
            deactivateDialog.cancel()
            CommonUtils.log(this, "SensorFragmentLifecycle onPause")
        }
    }

    /**
     * Discards in-flight and cached banners and the tone preview before going home, so none of
     * them carry over.
     */
    fun resetAndGoHome() {
        if (BannerAdManager.isBannerLoading) {
            BannerAdManager.bannerView = null
            BannerAdManager.isBannerLoading = false
        }
        // The second banner slot is cleared in the same way as the first, so neither slot carries
        // over to the home screen.
        if (BannerAdManager.isSecondBannerLoading) {
            BannerAdManager.secondBannerView = null
            BannerAdManager.isSecondBannerLoading = false
        }
        RingtoneController.instance.stop()
        // Leaves sensorFragment for homeFragment without arguments.
        navigateWithFragmentId(R.id.sensorFragment, R.id.homeFragment, null)
    }

    /**
     * Shows the secured look: shortcuts hidden, "secured" text, the Lottie button disabled, and
     * its layers tinted purple. It must only run while binding is set.
     */
    fun showActivatedState() {
        moreSensorsStub.makeGone()
        binding!!.activateSensor.text = resources.getString(R.string.secured)
        binding!!.activateDeactivateAlarmBtn.isClickable = false
        binding!!.activateDeactivateAlarmBtn.isEnabled = false
        // KeyPath("**") matches every layer of the animation, so the purple SRC_ATOP filter
        // recolours the whole button. The tint is applied only while attached, because resolving
        // the colour needs the activity.
        activity?.let { activity ->
            binding!!.activateDeactivateAlarmBtn.addValueCallback(
                KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                SimpleLottieValueCallback<ColorFilter> {
                    PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.purple_line), PorterDuff.Mode.SRC_ATOP)
                }
            )
        }
    }

    /**
     * Fills the reused confirm dialog with the open sensor's title and description. A key with no
     * branch leaves the text the reused binding last held. Its activate button leads into
     * activateSelectedSensor.
     */
    fun showActivateDialog() {
        if (activity != null) {
            activatePremiumDialog.setContentView(activatePremiumBinding.root)
            activatePremiumDialog.setCancelable(true)

            when (selectedSensor) {
                "ProximityDetection" -> setActivateDialogText(R.string.proximity_detection, R.string.detects_when_removed_from_pocket)
                "BatteryFullDetection" -> setActivateDialogText(R.string.battery_full_detection, R.string.detects_when_battery_is_fully_charged)
                "whistle_detection" -> setActivateDialogText(R.string.whistle, R.string.find_your_misplaced_phone_by_whistling)
                "MotionDetection" -> setActivateDialogText(R.string.motion_detection, R.string.detects_when_device_is_moved)
                "WifiDetection" -> setActivateDialogText(R.string.wi_fi_detection, R.string.detects_when_wi_fi_state_is_changed)
                "ChargerDetection" -> setActivateDialogText(R.string.charger_detection, R.string.detects_when_charger_is_disconnected)
                "HandsFreeDetection" -> setActivateDialogText(R.string.handsfree_detection, R.string.detects_when_hand_free_is_plugged_out)
                "clap_detection" -> setActivateDialogText(R.string.clap, R.string.find_your_misplaced_phone_by_just_clapping)
            }

            // Selecting the description TextView is what lets a marquee ellipsize scroll, if the
            // layout sets one.
            activatePremiumBinding.descriptionTv.isSelected = true
            activatePremiumBinding.activateBtn.applyClickableSpan(onClick = {
                activatePremiumDialog.dismiss()
                activateSelectedSensor(this)
            })
            activatePremiumBinding.cancenBtn.applyClickableSpan(onClick = { activatePremiumDialog.dismiss() })

            // The attributes are copied so the window keeps its other settings, then width and
            // height are forced. The transparent background lets the layout's own shape show
            // instead of the default dialog frame.
            val layoutParams = WindowManager.LayoutParams().apply {
                copyFrom(activatePremiumDialog.window?.attributes)
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            activatePremiumDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            activatePremiumDialog.window?.attributes = layoutParams
            activatePremiumDialog.show()
        }
    }

    fun setActivateDialogText(titleResId: Int, descriptionResId: Int) {
        activatePremiumBinding.titleTv.setText(titleResId)
        activatePremiumBinding.descriptionTv.setText(descriptionResId)
    }

    companion object {
        const val initialTone = 0

        /**
         * Runs a device check for the open sensor. A failed check shows a toast and returns with
         * nothing saved or logged. For example, a battery already at level 100 stops
         * BatteryFullDetection here. If the check passes, the sensor is switched on or the user is
         * routed as below.
         */
        fun activateSelectedSensor(fragment: SensorFragment) {
            val activity = fragment.activity ?: return
            when (fragment.selectedSensor) {
                "ProximityDetection" -> {
                    val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                    val proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
                    if (proximitySensor == null) {
                        Toast.makeText(
                            activity,
                            fragment.getString(R.string.proximity_sensor_not_available),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }

                "BatteryFullDetection" -> {
                    // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED only
                    // returns the last broadcast, and nothing stays registered.
                    val batteryStatus = activity.registerReceiver(
                        null,
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                    )
                    val batteryLevel = batteryStatus!!.getIntExtra("level", 0)

                    Log.i("TAG", "isBatteryFull: $batteryLevel")

                    if (batteryLevel == 100) {
                        AlarmUtils.showToast(activity, fragment.resources.getString(R.string.you_already_have_full_battery))
                        return
                    }
                }

                "MotionDetection" -> {
                    val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                    val motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    if (motionSensor == null) {
                        Toast.makeText(
                            activity,
                            fragment.getString(R.string.motion_sensor_is_not_available_in_your_device),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                }

                "WifiDetection" -> {
                    // Wi-Fi detection has no precondition. It records whether the active network
                    // has a Wi-Fi transport in networkConnectedKey, so a phone on mobile data
                    // stores "network_disconnected" and activation still proceeds.
                    val context: Context? = fragment.activity
                    var networkState = "network_disconnected"
                    if (context != null) {
                        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = connectivityManager.activeNetwork
                        if (network != null) {
                            val activeNetwork = connectivityManager.getNetworkCapabilities(network)
                            if (activeNetwork != null && activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                networkState = "network_connected"
                            }
                        }
                    }
                    networkConnectedKey = networkState
                }

                "HandsFreeDetection" -> {
                    // Hands-free detection needs a wired headset already plugged in. Otherwise a
                    // toast asks for one and activation stops.
                    val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    if (!audioManager.isWiredHeadsetOn) {
                        AlarmUtils.showToast(activity, fragment.resources.getString(R.string.plug_your_headset))
                        return
                    }
                }
            }

            // Three outcomes. Premium switches the sensor on at once. isPremiumShown sends the
            // user to premiumFragment with the return key. Otherwise an interstitial runs first
            // and switches the sensor on when it completes.
            if (BillingUtils.hasPremium) {
                PrefsManager.setBoolean(activity, fragment.selectedSensor, true)
                activity.startService(Intent(activity, SensorDetectionService::class.java))
                fragment.showActivatedState()
                fragment.binding!!.btnDeActivateDetection.makeVisible()
            } else if (isPremiumShown) {
                val initialFragmentId: Int? = R.id.sensorFragment
                // Now navigate to premiumFragment
                val currentDestination = fragment.getNavController().currentDestination
                // Navigates only while the current destination is still sensorFragment, so nothing
                // is pushed when the back stack has already moved off this screen.
                if (currentDestination != null && currentDestination.id == R.id.sensorFragment) {
                    val args = if (initialFragmentId != null) {
                        Bundle().apply {
                            putInt("initialFragmentId", initialFragmentId)
                            putString("sensorPremiumNavigationCheck", "sensorPremiumNavigationCheck")
                        }
                    } else {
                        null
                    }
                    fragment.getNavController().navigate(R.id.premiumFragment, args, null)
                }
            } else {
                if (AdNetworkConfig.useYandexAds()) {
                    YandexInterstitial.showInterstitial(activity) {
                        PrefsManager.setBoolean(activity, fragment.selectedSensor, true)
                        activity.startService(Intent(activity, SensorDetectionService::class.java))
                        fragment.showActivatedState()
                        fragment.binding!!.btnDeActivateDetection.makeVisible()
                    }
                } else {
                    InterstitialManager.showInterstitialAd(activity) {
                        PrefsManager.setBoolean(activity, fragment.selectedSensor, true)
                        activity.startService(Intent(activity, SensorDetectionService::class.java))
                        fragment.showActivatedState()
                        fragment.binding!!.btnDeActivateDetection.makeVisible()
                    }
                }
            }

            // Logged for every run that passed the device checks, including runs that only
            // navigated to premiumFragment or are still waiting on an interstitial.
            fragment.firebaseAnalyticsHelperUtil.logEvent(activity, "${fragment.selectedSensor}_activated")
        }

        /**
         * With a stored count of 0 or 1 the system prompt is launched. From 2 on, app settings
         * open instead, since Android stops showing the prompt after repeated denials.
         */
        fun requestMicPermission(fragment: SensorFragment) {
            val activity = fragment.activity ?: return
            if (PrefsManager.getInt(activity, 0, "audio_permission_count") >= 2) {
                AlarmUtils.openAppSettings(activity)
            } else {
                fragment.recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }

        /**
         * Builds the permission dialog from the current grants, wires its buttons and shows it.
         * The continue step stays hidden until both the overlay and microphone grants are present.
         */
        fun showActivationDialog(fragment: SensorFragment) {
            val activity = fragment.activity ?: return
            val permissionGranted = Settings.canDrawOverlays(activity)

            val isMicPermissionGranted = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED

            fragment.upSellBinding.apply {
                if (permissionGranted) {
                    btnOverlayAllow.makeGone()
                    btnOverlayGranted.makeVisible()
                } else {
                    btnOverlayAllow.makeVisible()
                    btnOverlayGranted.makeGone()
                }

                if (isMicPermissionGranted) {
                    btnMicAllow.makeGone()
                    btnMicDenied.makeGone()
                    deniedText.makeGone()
                    btnMicGranted.makeVisible()
                } else {
                    deniedText.makeGone()
                    btnMicDenied.makeGone()
                    btnMicGranted.makeGone()
                    btnMicAllow.makeVisible()
                }

                // Nothing here hides the blue button again, so a partial grant relies on the
                // layout's initial state.
                if (permissionGranted && isMicPermissionGranted) {
                    btnContinueBlue.makeVisible()
                    btnContinue.visibility = View.INVISIBLE
                }
            }

            fragment.upSellDialog.setContentView(fragment.upSellBinding.root)
            fragment.upSellDialog.setCancelable(true)

            with(fragment.upSellBinding) {
                btnCancel.applyClickableSpan(onClick = { fragment.upSellDialog.dismiss() })
                btnOverlayAllow.applyClickableSpan(onClick = { fragment.showOverlayPermissionSheet() })
                btnMicAllow.applyClickableSpan(onClick = { requestMicPermission(fragment) })
                // The denied row has no system prompt left to show, so it sends the user to app
                // settings.
                btnMicDenied.applyClickableSpan(onClick = { AlarmUtils.openAppSettings(activity) })
                // Continuing closes this dialog and opens the confirm dialog, the same step the
                // activate button takes when both grants already exist.
                btnContinueBlue.applyClickableSpan(onClick = {
                    fragment.upSellDialog.dismiss()
                    fragment.showActivateDialog()
                })
            }

            val layoutParams = WindowManager.LayoutParams().apply {
                copyFrom(fragment.upSellDialog.window?.attributes)
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            fragment.upSellDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            fragment.upSellDialog.window?.attributes = layoutParams
            fragment.upSellDialog.show()
        }
    }

    /**
     * Recolours one shortcut slot with a new icon, label and matching top and bottom line tint. It
     * then queues a status-icon refresh, which runs after the caller has set the slot's tag.
     */
    fun configureDetectionItem(view: CustomItemView?, drawableRes: Int, textRes: Int, colorRes: Int) {
        activity?.let { activity ->
            view?.apply {
                setIcon(ResourcesCompat.getDrawable(resources, drawableRes, null))
                setText(resources.getString(textRes))
                setTopLineTint(ContextCompat.getColor(activity, colorRes))
                setBottomLineTint(ContextCompat.getColor(activity, colorRes))
            }
            runOnMainThread()
        }
    }

    /**
     * The opposite of showActivatedState: shortcuts visible, deactivate button gone, the Lottie
     * button clickable and enabled again, "activate" text, and a white tint on all layers. It does
     * nothing while detached.
     */
    fun showDeactivateButton() {
        activity?.let { activity ->
            moreSensorsStub.makeVisible()
            binding!!.btnDeActivateDetection.makeGone()
            binding!!.activateDeactivateAlarmBtn.isClickable = true
            binding!!.activateDeactivateAlarmBtn.isEnabled = true
            binding!!.activateSensor.text = resources.getString(R.string.activate)
            binding!!.activateDeactivateAlarmBtn.addValueCallback(
                KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                SimpleLottieValueCallback<ColorFilter> {
                    PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP)
                }
            )
        }
    }
}
