/*
 * Maps an integer type code to one home-screen UI action and exposes it as a function object, so
 * an instance can be passed wherever a no-argument callback or value factory is expected. invoke
 * either forwards to perform for button clicks, creates a Dialog, returns Play in-app update
 * objects, inflates a layout into a binding holder, or registers an activity result launcher; its
 * Any? result must be cast by the caller. perform changes the fragment's dialogs, and for type 11
 * fills permissionDialog with an ItemHeaderBinding, the holder type 4 builds, then wires its
 * buttons to fresh instances with types 6, 7 and 8.
 */
package app.ui.actions2

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.contract.ActivityResultContracts
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView
import com.gardevex.antitheftalarm.custom.CustomItemView
import com.gardevex.antitheftalarm.custom.CustomItemView2
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment
import com.yandex.mobile.ads.banner.BannerAdView
import kotlinx.coroutines.launch
import app.databinding.AppbarBinding
import app.databinding.ItemHeaderBinding
import app.databinding.SettingsBinding2
import app.databinding.TwoTextBinding
import app.alarm.UiHelpers
import app.util2.CommonUtils

class HomeDialogAction(
    private val fragment: HomeFragment,
    private val type: Int
) : () -> Any? {
    /**
     * Codes 6 to 9, 11 and 12 return Unit from perform, 3 and 10 return a new Dialog, 0 and 1
     * return update objects, and 2, 4 and 5 return binding holders; every other code, negatives
     * included, registers a result launcher.
     */
    override fun invoke(): Any? {
        return when (type){
            6 ->{ perform() }
            7 ->{ perform() }
            8 ->{ perform() }
            9 ->{ perform() }
            11 ->{ perform() }
            12 ->{ perform() }
            // Each call for code 10 or 3 returns a separate new Dialog, not a shared one.
            10->{ createDialog() }
            3->{ createDialog() }


            // The update info for this app's package, as a task that settles when Play answers.
            0 -> (fragment.sensorStateLazy.value as AppUpdateManager).appUpdateInfo
            // The update manager, built from the application context so it does not keep this
            // fragment's activity alive. The view context is used only if that is null.
            1 -> {
                val context = fragment.binding.rootLayout.context
                AppUpdateManagerFactory.create(context.applicationContext ?: context)
            }
            // Inflates the home layout with no parent and without attaching it, so the result is a
            // detached tree that only shows once a caller adds the returned views somewhere.
            2 ->{
                val _rootLayout = fragment.layoutInflater.inflate(R.layout.fragment_home, null, false)

                // Initialize Views
                val adContainerView = _rootLayout.requireChild<FrameLayout>(R.id.adContainerView)
                val admobBannerContainer = _rootLayout.requireChild<ConstraintLayout>(R.id.admob_banner_container)
                val appbarMain = _rootLayout.requireChild<View>(R.id.appbar_main)
                val drawerLayout = AppbarBinding.bind(appbarMain)
                val batteryDetectionNew = _rootLayout.requireChild<CustomItemView>(R.id.battery_detection_new)
                val chargerDetectionNew = _rootLayout.requireChild<CustomItemView>(R.id.charger_detection_new)
                val clapDetection = _rootLayout.requireChild<CustomItemView2>(R.id.clap_detection)
                val handsFreeDetection = _rootLayout.requireChild<CustomItemView>(R.id.handsFree_detection)
                val talviTecDetector = _rootLayout.requireChild<CustomItemView>(R.id.talviTecDetector)
                val loadingBannerTv = _rootLayout.requireChild<TextView>(R.id.loadingBannerTv)
                val mainBannerAdLayout = _rootLayout.requireChild<ConstraintLayout>(R.id.mainBannerAdLayout)
                // The layout's root itself is cast, so if fragment_home's root is not a
                // ConstraintLayout this throws ClassCastException before the holder is built.
                val mainContentBackground=_rootLayout  as ConstraintLayout
                val motionDetectionNew = _rootLayout.requireChild<CustomItemView>(R.id.motion_detection_new)
                val nativeAdContainer = _rootLayout.requireChild<NativeAdView>(R.id.nativeAdContainer)
                val nativeAdContainerOfHomeFragment = _rootLayout.requireChild<RelativeLayout>(R.id.nativeAdContainerOfHomeFragment)
                val proximityDetectionNew = _rootLayout.requireChild<CustomItemView>(R.id.proximity_detection_new)
                // These two views are looked up only to check that they exist, so a layout missing
                // either still fails here, even though the holder does not take them.
                _rootLayout.requireChild<ScrollView>(R.id.scrollView)
                _rootLayout.requireChild<TextView>(R.id.textView5)
                val whistleDetection = _rootLayout.requireChild<CustomItemView2>(R.id.whistle_detection)
                val wifiDetectionNew = _rootLayout.requireChild<CustomItemView>(R.id.wifi_detection_new)
                val yandexAdContainerView = _rootLayout.requireChild<BannerAdView>(R.id.yandexAdContainerView)
                val yandexBannerAdContainer = _rootLayout.requireChild<ConstraintLayout>(R.id.yandexBannerAdContainer)
                val yandexBannerAdView = _rootLayout.requireChild<BannerAdView>(R.id.yandexBannerAdView)
                val yandexLoadingBannerTv = _rootLayout.requireChild<TextView>(R.id.yandexLoadingBannerTv)
                val yandexLoadingNativeAdTv = _rootLayout.requireChild<TextView>(R.id.yandexLoadingNativeAdTv)
                val yandexNativeAdContainer = _rootLayout.requireChild<ConstraintLayout>(R.id.yandexNativeAdContainer)
                // Arguments are positional and many share a type, so a swapped pair would still
                // compile but wire the wrong view; the order must match the SettingsBinding2
                // constructor.
                SettingsBinding2(
                    mainContentBackground,
                    adContainerView,
                    admobBannerContainer,
                    drawerLayout,
                    batteryDetectionNew,
                    chargerDetectionNew,
                    clapDetection,
                    handsFreeDetection,
                    talviTecDetector,
                    loadingBannerTv,
                    mainBannerAdLayout,
                    motionDetectionNew,
                    nativeAdContainer,
                    nativeAdContainerOfHomeFragment,
                    proximityDetectionNew,
                    whistleDetection,
                    wifiDetectionNew,
                    yandexAdContainerView,
                    yandexBannerAdContainer,
                    yandexBannerAdView,
                    yandexLoadingBannerTv,
                    yandexLoadingNativeAdTv,
                    yandexNativeAdContainer
                )
            }
            5 ->{
                // Same pattern for the new-feature layout: decorative views are only checked, and
                // the root plus the skip and try-now buttons go into a TwoTextBinding.
                val view5 = fragment.layoutInflater.inflate(R.layout.new_features_dialog, null, false)
                view5.requireChild<ImageView>(R.id.imageView6)
                view5.requireChild<TextView>(R.id.new_feature_dialog_heading)
                view5.requireChild<TextView>(R.id.new_feature_dialog_subtext)
                view5.requireChild<TextView>(R.id.new_feature_dialog_text)
                val skipBtn = view5.requireChild<TextView>(R.id.skip_btn)
                val tryNowBtn = view5.requireChild<TextView>(R.id.try_now_btn)
                val root = view5 as ConstraintLayout
                TwoTextBinding(
                    root,
                    skipBtn,
                    tryNowBtn
                )
            }
            4 ->{
                // Initialize view binding for "clap_whistle_dialog"
                val view4 = fragment.layoutInflater.inflate(R.layout.clap_whistle_dialog, null, false)

                // Initialize Views
                val btnCancel = view4.requireChild<ImageView>(R.id.btn_cancel)
                val clapTryBtn = view4.requireChild<TextView>(R.id.clap_try_btn)
                view4.requireChild<TextView>(R.id.clap_tv)
                view4.requireChild<TextView>(R.id.clap_whistle_dialog_heading)
                view4.requireChild<TextView>(R.id.clap_whistle_dialog_subheading)
                view4.requireChild<ImageView>(R.id.imageView7)
                val view = view4.requireChild<View>(R.id.view2)
                view4.requireChild<ImageView>(R.id.whistle_icon)
                val whistleTryBtn = view4.requireChild<TextView>(R.id.whistle_try_btn)
                view4.requireChild<TextView>(R.id.whistle_tv)

                // This is the holder perform casts out of notificationManagerLazy for type 11 and
                // reads as iconView, bodyText and titleText, so this argument order decides which
                // button dismisses and which navigates.
                ItemHeaderBinding(
                    view4 as ConstraintLayout,
                    btnCancel,
                    clapTryBtn,
                    view,
                    whistleTryBtn
                )
            }

            else->{
                // The launcher of the in-app update flow. AndroidX throws IllegalStateException if
                // registration happens after the fragment has been created, so the fragment builds
                // this while it is constructed, not lazily.
                fragment.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                    CommonUtils.logWithClassTag(fragment, "in-app update flow result = ${result.resultCode}")
                }
            }
        }
    }

    /**
     * Handles one click per type and expects the fragment's dialogs to exist already, since they
     * are dismissed without any check.
     */
    fun perform() {
        when (type) {
            6 -> {
                // Type 6 only closes the permission dialog.
                fragment.permissionDialog.dismiss()
            }
            7 -> {
                fragment.permissionDialog.dismiss()
                // Types 7 and 8 differ only in the sensor key; the dialog is closed first so it is
                // not left open over the next screen.
                fragment.navigateToSensor("whistle_detection", false)
            }
            8 -> {
                fragment.permissionDialog.dismiss()
                fragment.navigateToSensor("clap_detection", false)
            }
            9 -> {
                UiHelpers.navigateIfCurrent(fragment, R.id.homeFragment, R.id.talviTecListFragment)
            }
            11 -> {
                // Type 11 closes the new-feature prompt, logs the tap only while the fragment is
                // attached to an activity, then reuses permissionDialog for the clap and whistle
                // content.
                fragment.newFeatureDialog.dismiss()
                fragment.activity?.let {
                    fragment.analyticsHelper.logEvent(it, "newfeature_try_clicked")
                }
                val value = fragment.notificationManagerLazy.value as ItemHeaderBinding

                fragment.permissionDialog.setContentView(value.root)
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a
                // content-fitted height; with no window these calls are skipped.
                fragment.permissionDialog.window?.setLayout(-1, -2)
                fragment.permissionDialog.window?.setBackgroundDrawable(
                    fragment.activity?.let { ContextCompat.getDrawable(it, R.drawable.new_feature_dialog_background_inset) }
                )
                fragment.permissionDialog.setCancelable(true)
                // Each button gets its own instance: a tap on iconView runs invoke with type 6,
                // which reaches perform and only dismisses, while types 7 and 8 also navigate to
                // whistle or clap detection.
                UiHelpers.setDebouncedClickListener(value.iconView,HomeDialogAction(type = 6, fragment = fragment))
                UiHelpers.setDebouncedClickListener(value.bodyText,HomeDialogAction(type = 7, fragment = fragment))
                UiHelpers.setDebouncedClickListener(value.titleText,HomeDialogAction(type = 8, fragment = fragment))

                // The coroutine starts only while permissionDialog is not showing, so a repeat tap
                // does not start a second one; lifecycleScope cancels it when the fragment's
                // lifecycle is destroyed.
                if (!fragment.permissionDialog.isShowing) {
                    fragment.lifecycleScope.launch {
                        app.ui.actions2.HomeDialogCoroutine(fragment, null).invoke(this, null)
                    }
                }
            }
            else -> {
                // Reached through invoke only for type 12, or for any other type if perform is
                // called directly.
                fragment.newFeatureDialog.dismiss()
            }
        }
    }

    /**
     * Builds a new, empty Dialog on the root view's context on every call; the caller must set its
     * content and show it.
     */
    fun createDialog(): Dialog {
        val context = fragment.binding.rootLayout.context
        return Dialog(context)
    }

    // Finds a required view of the inflated layout or fails like a generated view binding
    private fun <T : View> View.requireChild(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
}
