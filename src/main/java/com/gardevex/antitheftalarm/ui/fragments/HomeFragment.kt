package com.gardevex.antitheftalarm.ui.fragments

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.alarm.AlarmUtils
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import app.ads2.BannerAdManager
import app.databinding.SettingsBinding2
import app.databinding.TwoTextBinding
import app.permission.dialogs.PostNotificationDialogFragment
import app.permission.dialogs.PostNotificationRationaleFragment
import app.telemetry.AdViewStyler
import app.ui.actions.CallbackDispatcher
import app.ui.actions2.HiltBaseFragment
import app.ui.actions2.HomeDialogAction
import app.ui.actions2.HomeEventHandler
import app.ui.actions2.HomeFragmentArgs
import app.ui.actions2.HomeFragmentCleanupHandler
import app.ui.actions2.HomeNavigationAction
import app.ui.actions2.HomeNewFeatureCoroutine
import app.ui.actions2.SensorStatusUpdater
import billing.BillingUtils
import billing.RewardListener
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.services.PasswordDetectService
import com.gardevex.antitheftalarm.services.SensorDetectionService
import com.gardevex.antitheftalarm.utils.MyApplication
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.yandex.mobile.ads.banner.BannerAdView
import kotlinx.coroutines.launch
import app.analytics.FirebaseAnalyticsHelper
import app.viewmodel.ScreenViewModel

/**
 * The home screen: one card per detection (proximity, motion, charger, hands-free, Wi-Fi, battery
 * full, clap, whistle) showing whether it is active, and the intruder-selfie card. A card opens
 * that detection's screen. The screen also asks for the notification permission (API 33+), shows
 * the new-feature dialog once and checks for an in-app update when it is reached from the splash.
 * Back opens the exit screen.
 */
class HomeFragment : HiltBaseFragment(0) {
    /** Set by HiltBaseFragment when the fragment is attached. */
    lateinit var analyticsHelper: FirebaseAnalyticsHelper

    val bindingLazy = lazy(HomeDialogAction(this, 2))
    val binding: SettingsBinding2
        get() = bindingLazy.value as SettingsBinding2

    /** Holds the clap/whistle dialog binding (ItemHeaderBinding); HomeDialogAction 11 reads it. */
    val notificationManagerLazy = lazy(HomeDialogAction(this, 4))
    private val newFeatureBindingLazy = lazy(HomeDialogAction(this, 5))

    /** The dialog that shows the clap/whistle choice after "try now". */
    val permissionDialog: Dialog by lazy { HomeDialogAction(this, 3)() as Dialog }
    val newFeatureDialog: Dialog by lazy { HomeDialogAction(this, 10)() as Dialog }

    /** The AppUpdateManager, and the task that asks it for this app's update info. */
    val sensorStateLazy = lazy(HomeDialogAction(this, 1))
    val contextLazy = lazy(HomeDialogAction(this, 0))
    val appUpdateManager: AppUpdateManager
        get() = sensorStateLazy.value as AppUpdateManager

    // Both launchers are registered while the fragment is constructed, as AndroidX requires.
    @Suppress("UNCHECKED_CAST")
    val updateFlowResultLauncher = HomeDialogAction(this, 14)() as ActivityResultLauncher<IntentSenderRequest>

    /** The system's notification permission request; whatever the answer, the new-feature dialog follows. */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { showNewFeatureDialog() }

    @JvmField
    var notificationPermissionSheet: PostNotificationDialogFragment? = null
    @JvmField
    var notificationRationaleDialog: PostNotificationRationaleFragment? = null

    /** When set, the next back press closes the app instead of opening the exit screen. */
    var exitConfirmed: Boolean = false

    private val viewModel: ScreenViewModel by navGraphViewModels(R.id.nav_graph)

    companion object {
        @JvmField
        var newFeatureDialogPending: Boolean = false
        @JvmField
        var companionFlag: Boolean = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // Leaving home (settings, premium) clears this again.
        MyApplication.getInstance().adCallback = this

        binding.datePicker.apply {
            appbarBackBtn.visibility = View.GONE
            UiHelpers.setDebouncedClickListener(appbarMenuBtn, HomeNavigationAction(this@HomeFragment, activity, 0))
            UiHelpers.setDebouncedClickListener(appbarPremiumBtn, HomeNavigationAction(this@HomeFragment, activity, 1))
        }

        // Each card opens the sensor screen for its preference key.
        binding.apply {
            listOf(
                itemSix to "ProximityDetection",
                itemFive to "MotionDetection",
                itemTwo to "ChargerDetection",
                itemThree to "HandsFreeDetection",
                itemEight to "WifiDetection",
                itemOne to "BatteryFullDetection",
                itemSeven to "clap_detection",
                itemNine to "whistle_detection"
            ).forEach { (item, tag) ->
                UiHelpers.setDebouncedClickListener(item) { navigateToSensor(tag, true) }
            }
            UiHelpers.setDebouncedClickListener(itemFour, HomeDialogAction(this@HomeFragment, 9))
        }

        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            CallbackDispatcher(4, activity, this@HomeFragment).handleBackPressed(this)
        }

        val cachedBanner = BannerAdManager.secondBannerView
        if (!BillingUtils.hasPremium && AdViewStyler.useYandexAds() && cachedBanner != null) {
            showYandexBanner(cachedBanner)
        } else {
            hideBannerAds()
        }

        if (savedInstanceState == null) {
            // An update is looked for only on the way in from the splash screen.
            if (HomeFragmentArgs.fromBundle(arguments ?: Bundle()).isFromSplash) {
                @Suppress("UNCHECKED_CAST")
                (contextLazy.value as Task<AppUpdateInfo>).addOnSuccessListener(RewardListener(1, HomeEventHandler(this, 0)))
            }
            if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                val sheet = PostNotificationDialogFragment()
                sheet.callback = HomeEventHandler(this, 2)
                notificationPermissionSheet = sheet
                sheet.show(childFragmentManager, "PostNotificationDialogFragment")
            } else {
                showNewFeatureDialog()
            }
        } else {
            // A turned phone brings the sheets back without their callbacks.
            notificationPermissionSheet = (childFragmentManager.findFragmentByTag("PostNotificationDialogFragment") as? PostNotificationDialogFragment)
                ?.apply { callback = HomeEventHandler(this@HomeFragment, 2) }
            notificationRationaleDialog = (childFragmentManager.findFragmentByTag("PostNotificationRationaleFragment") as? PostNotificationRationaleFragment)
                ?.apply { callback = HomeEventHandler(this@HomeFragment, 3) }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity ?: return
        val sensorsEnabled = AlarmUtils.isServiceRunning(activity, SensorDetectionService::class.java)
        val talviTecRunning = AlarmUtils.isServiceRunning(activity, PasswordDetectService::class.java)
        val icon = ContextCompat.getDrawable(activity, R.drawable.ic_sensor_status)
        Handler(Looper.getMainLooper()).post(SensorStatusUpdater(activity, this, sensorsEnabled, talviTecRunning, icon))
    }

    override fun onDestroyView() {
        lifecycleScope.launch { HomeFragmentCleanupHandler(this@HomeFragment, null).invoke(this, null) }
        super.onDestroyView()
    }

    /** Opens the sensor screen for tag. flag tells a card tap (true) from the clap/whistle dialog (false). */
    fun navigateToSensor(tag: String, flag: Boolean) {
        viewModel.selectedSensor = tag
        UiHelpers.navigateIfCurrent(this, R.id.homeFragment, R.id.sensorFragment)
    }

    /** Shows the clap/whistle new-feature dialog, once ever (pref "NewFeatureDialog"). */
    fun showNewFeatureDialog() {
        val activity = activity ?: return
        if (newFeatureDialog.isShowing || PrefsManager.getBooleanPref(activity, "NewFeatureDialog")) return
        val featureBinding = newFeatureBindingLazy.value as TwoTextBinding
        newFeatureDialog.setContentView(featureBinding.root)
        newFeatureDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        newFeatureDialog.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(activity, R.drawable.new_feature_dialog_background_inset)
        )
        // bodyText (skip_btn) skips and titleText (try_now_btn) is "try now".
        UiHelpers.setDebouncedClickListener(featureBinding.bodyText, HomeDialogAction(this, 12))
        UiHelpers.setDebouncedClickListener(featureBinding.titleText, HomeDialogAction(this, 11))
        lifecycleScope.launch { HomeNewFeatureCoroutine(this@HomeFragment, null).invoke(this, null) }
    }

    /** The notification sheet was declined: explain why, with a second chance to allow. */
    fun handleNotificationPermissionDenied() {
        val rationale = PostNotificationRationaleFragment()
        rationale.callback = HomeEventHandler(this, 3)
        notificationRationaleDialog = rationale
        rationale.show(childFragmentManager, "PostNotificationRationaleFragment")
    }

    fun showYandexBanner(bannerAdView: BannerAdView) {
        binding.apply {
            summaryText.visibility = View.INVISIBLE
            UiHelpers.makeVisible(bannerLayout)
            UiHelpers.makeVisible(secondBannerAd)
            // A view has one parent: take the banner from wherever it was shown before.
            (bannerAdView.parent as? ViewGroup)?.removeView(bannerAdView)
            secondBannerAd.removeAllViews()
            secondBannerAd.addView(bannerAdView)
        }
    }

    /** Collapses every ad container of both networks. */
    fun hideBannerAds() {
        binding.apply {
            UiHelpers.makeGone(bannerLayout)
            UiHelpers.makeGone(sectionLayout)
            UiHelpers.makeGone(contentLayout)
            UiHelpers.makeGone(frameLayout)
            UiHelpers.makeGone(titleText)
            UiHelpers.makeGone(headerLayout)
            UiHelpers.makeGone(footerLayout)
        }
    }
}
