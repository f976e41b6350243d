/*
 * Gathers Android UI helpers as top-level and extension functions: one shared loading dialog,
 * ad-container styling, guarded Navigation component moves, a clickable span, layout sizing and
 * visibility toggles. Most navigation helpers first check that the NavController's current
 * destination matches an expected id, so a repeated tap or a late callback does nothing instead of
 * navigating twice. The loading dialog lives in UiHelpers.loadingDialog: showLoadingDialog
 * dismisses any earlier one before building its replacement, and hideLoadingDialog dismisses
 * whatever is stored. The UiHelpers object re-exposes the helpers as @JvmStatic functions that
 * take the receiver as their first argument, and it holds shared mutable state as @JvmField fields
 * beside the package-level vars.
 */
package app.alarm

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.premium.PremiumFragment
import app.alarm.UiHelpers.interstitialCapping
import app.alarm.UiHelpers.loadingDialog
import kotlin.math.roundToInt

/**
 * Dismisses the dialog held in UiHelpers.loadingDialog, or does nothing when it is null. The
 * reference stays set afterwards, and showLoadingDialog overwrites it on its next call.
 */
fun hideLoadingDialog() {
    // IllegalArgumentException is caught apart from other exceptions, but both paths only print
    // and log, so a failed dismiss never reaches the caller.
    try {
        loadingDialog?.dismiss()
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        Log.i("LoadingDialog", "hideLoadingDialog 1: ${Unit} ")
    } catch (e: Exception) {
        e.printStackTrace()
        Log.i("LoadingDialog", "hideLoadingDialog 2: ${Unit} ")
    }
}

/**
 * Styles an ad container in three independent steps: margins, a rounded background, then a height
 * picked by adSize. The default corner radius comes from UiHelpers.interstitialCapping, so 25
 * there gives a 25f px radius.
 */
fun ConstraintLayout.applyLayoutStyle(
    adSize: HeightSize?,
    backgroundColor: Int?,
    cornerRadius: Float = interstitialCapping.toFloat(),
    defaultMargin: Int = 0,
    marginStart: Int = 0,
    marginTop: Int = 0,
    marginEnd: Int = 0,
    marginBottom: Int = 0
) {
    val shapeDrawable = GradientDrawable().apply {
        this.cornerRadius = cornerRadius
    }

    // A positive defaultMargin wins over the per-side values. For example, defaultMargin = 4 with
    // marginStart = 10 sets all four margins to 4. When every value is 0, the existing margins are
    // left untouched.
    if (defaultMargin > 0) {
        // If the parent's layout params do not support margins, the cast yields null and the
        // margins are skipped silently.
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin)
            requestLayout()
        }
    } else if (marginStart != 0 || marginTop != 0 || marginEnd != 0 || marginBottom != 0) {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.setMargins(marginStart, marginTop, marginEnd, marginBottom)
            requestLayout()
        }
    }
    // A null color and a failing setColor both fall back to the same light grey fill.
    if (backgroundColor != null) {
        try {
            shapeDrawable.setColor(backgroundColor)
        } catch (e: Exception) {
            shapeDrawable.setColor(Color.parseColor("#F3F3F3"))
        }
    } else {
        shapeDrawable.setColor(Color.parseColor("#F3F3F3"))
    }
    background = shapeDrawable

    when (adSize) {
        HeightSize.BANNER_LARGE_LAYOUT -> {
            // Assigning layoutParams back after changing height makes the view take the new size;
            // changing the height in place alone would not request a layout.
            layoutParams = layoutParams.apply {
                height = context.resources.getDimensionPixelSize(R.dimen._125sdp)
            }
        }

        HeightSize.BANNER_MEDIUM_LAYOUT,
        HeightSize.BANNER_MAX_LAYOUT_1,
        HeightSize.BANNER_MAX_LAYOUT_2 -> {
            layoutParams = layoutParams.apply {
                height = context.resources.getDimensionPixelSize(R.dimen._170sdp)
            }
        }

        HeightSize.NATIVE_NORMAL_LAYOUT,
        HeightSize.NATIVE_NORMAL_LAYOUT_UNDERLINE,
        HeightSize.NATIVE_SIMPLE_LAYOUT,
        HeightSize.NATIVE_SIMPLE_LAYOUT_UNDERLINE,
        HeightSize.NATIVE_BIG_LAYOUT,
        HeightSize.NATIVE_BIG_LAYOUT_UNDERLINE -> {
            layoutParams = layoutParams.apply {
                height = context.resources.getDimensionPixelSize(R.dimen._240sdp)
            }
        }

        HeightSize.NATIVE_BIG_IMAGE_BG_LAYOUT -> {
            layoutParams = layoutParams.apply {
                height = context.resources.getDimensionPixelSize(R.dimen._70sdp)
            }
        }

        HeightSize.NATIVE_BIG_SMALL_BG_LAYOUT -> {
            layoutParams = layoutParams.apply {
                height = context.resources.getDimensionPixelSize(R.dimen._60sdp)
            }
        }

        HeightSize.NATIVE_SIMPLE_BIG_IMAGE_LAYOUT,
        HeightSize.NATIVE_SIMPLE_BIG_IMAGE_LAYOUT_UNDERLINE -> {
            layoutParams = layoutParams.apply {
                height = context.resources.getDimensionPixelSize(R.dimen._180sdp)
            }
        }

        HeightSize.HALF_SCREEN_HEIGHT_MAYBE_1,
        HeightSize.HALF_SCREEN_HEIGHT_MAYBE_2,
        HeightSize.HALF_SCREEN_HEIGHT_MAYBE_3 -> {
            layoutParams = layoutParams.apply {
                height = context.resources.getDimensionPixelSize(R.dimen._100sdp)
            }
        }

        HeightSize.SMALL_POPUP_NEARLY -> {
            layoutParams = layoutParams.apply {
                height = context.resources.getDimensionPixelSize(R.dimen._150sdp)
            }
        }

        else -> {
            layoutParams = layoutParams.apply {
                height = 0
            }
        }
    }
}

/**
 * Runs the NavDirections action only while the current destination id equals myNavigationSplashif.
 * A second call after the move finds a different destination and does nothing.
 */
fun Fragment.navigateOnParticularAction(myNavigationSplashif: Int, destinationId: NavDirections) {
    try {
        val navController = getNavController()
        val currentDestination = navController.currentDestination

        if (currentDestination != null) {

            if (currentDestination.id == myNavigationSplashif) {

                // Passes the action id and its arguments with null NavOptions, so the navigation
                // graph's own options for that action apply.
                getNavController().navigate(
                    destinationId.actionId,
                    destinationId.arguments, null
                )
            }

        }
    } catch (e: Exception) {
        Log.d("SplashInterErrorTrace", "navigateOnParticularAction: nav error = " + e.message)
    }

}

/**
 * Unlike navigateOnParticularAction, this has no try/catch, so navigation errors reach the caller.
 * A null current destination never equals an Int, so nothing happens in that case.
 */
fun Fragment.navigateIfCurrent(currentTriggerId: Int, nextDestinationId: Int) {
    if (getNavController().currentDestination?.id == currentTriggerId) {
        getNavController().navigate(nextDestinationId)
    }
}

fun Fragment.navigateWithFragmentId(
    triggerFragmentId: Int,
    nextFragmentId: Int,
    cameFromFragmentId: Int?
) {
    if (getNavController().currentDestination?.id == triggerFragmentId) {
        // The "initialFragmentId" bundle is built only for a non-null cameFromFragmentId;
        // otherwise null arguments are passed. PremiumFragment.handleBackNavigation reads this
        // key.
        val args = cameFromFragmentId?.let {
            Bundle().apply {
                putInt("initialFragmentId", it)
            }
        }
        getNavController().navigate(nextFragmentId, args)
    }
}

fun Fragment.handleDeepLinkIntent() {
    val navigationController = getNavController()
    // The Boolean from navigateUp is dropped, so callers cannot tell whether anything was popped.
    navigationController.navigateUp()
}

fun PremiumFragment.navigateToSensor() {
    // Passes a marker string under the same key as its value, and only while the premium screen is
    // current.
    if (getNavController().currentDestination?.id == R.id.premiumFragment) {
        val args = Bundle().apply {
            putString("sensorPremiumNavigationCheck", "sensorPremiumNavigationCheck")
        }
        getNavController().navigate(R.id.sensorFragment, args)
    }
}

fun PremiumFragment.handleBackNavigation() {
    // Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
    // arguments at all.
    val initialFragmentId = arguments?.getInt("initialFragmentId")
    Log.d("initialFragmentId", "handleBackNavigationForPremiumB30: initialFragmentId = $initialFragmentId\n" +
            "homeFragment= ${R.id.homeFragment}\n" +
            "talviTecFragment= ${R.id.talviTecFragment}\n" +
            "sensorFragment= ${R.id.sensorFragment}\n " +
            "talviTecListFragment = ${R.id.talviTecListFragment} ")

    // Each branch goes back to the screen recorded in initialFragmentId, and only while
    // premiumFragment is still current. Ids with no branch, including 0 and null, leave the back
    // stack as it is.
    when (initialFragmentId) {
        R.id.homeFragment -> navigateIfCurrent(R.id.premiumFragment, R.id.homeFragment)
        R.id.talviTecFragment -> navigateIfCurrent(
            R.id.premiumFragment,
            R.id.talviTecFragment
        )

        R.id.settingsFragment -> navigateIfCurrent(
            R.id.premiumFragment,
            R.id.settingsFragment
        )

        R.id.talviTecListFragment -> navigateIfCurrent(
            R.id.premiumFragment,
            R.id.talviTecListFragment
        )
    }
}

fun Fragment.getNavController(): NavController {
    return findNavController()
}

/**
 * SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span. Indices outside the
 * string make setSpan throw, and that exception is caught and only printed.
 */
fun Fragment.applyClickableSpan(
    spannableString: SpannableString,
    startIndex: Int,
    endIndex: Int
) {
    try {
        val clickableSpan = PrivacyPolicySpan(this)
        spannableString.setSpan(
            clickableSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Converts the screen height to dp, rounds it, divides it by 5 with integer division, and converts
 * the result back to px. For example, 2340 px at density 2.75 gives 850.9, which rounds to 851 dp,
 * then 170 dp, then 467.5 px, truncated to 467.
 */
fun setLayoutHeightToFifth(layout: ConstraintLayout, activity: FragmentActivity) {
    val density = activity.resources.displayMetrics.density
    val screenHeight = activity.resources.displayMetrics.heightPixels
    val layoutHeight = (screenHeight / density).roundToInt() / 5
    val layoutHeightInPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        layoutHeight.toFloat(),
        activity.resources.displayMetrics
    )
    val params = layout.layoutParams
    params.height = layoutHeightInPx.toInt()
    // Width is forced to MATCH_PARENT as well, and reassigning params makes both sizes take
    // effect.
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    layout.layoutParams = params
}

fun setDebouncedClickListener(view: View, action: () -> Any?) {
    // Replaces any click listener already set on the view. The 500L interval and the action are
    // passed to DebouncedClickListener.
    view.setOnClickListener(DebouncedClickListener(500L, action))
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's space in the layout, while makeGone frees it.
 */
fun makeInvisible(view: View) {
    view.visibility = View.INVISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

/**
 * Each call hides the dialog an earlier call left up, then builds a new one in the shared
 * loadingDialog reference.
 */
fun showLoadingDialog(activity: FragmentActivity) {
    val inflater = LayoutInflater.from(activity)
    // Inflating with a null root drops the layout's root layout params; the window attributes
    // below set the size instead.
    val view = inflater.inflate(R.layout.dialog_loading, null)
    // Dismisses the earlier dialog before its reference is overwritten, since afterwards nothing
    // could reach it.
    hideLoadingDialog()
    loadingDialog = AlertDialog.Builder(activity).create()
    loadingDialog?.setView(view)
    // Neither back nor an outside tap closes the dialog, so only hideLoadingDialog or a later
    // showLoadingDialog removes it.
    loadingDialog?.setCancelable(false)
    loadingDialog?.setCanceledOnTouchOutside(false)
    val windowParams = WindowManager.LayoutParams()
    // Starts from the window's current attributes, so only width and height change to fill the
    // screen. The transparent background leaves just the inflated view visible.
    windowParams.copyFrom(loadingDialog?.window?.attributes)
    windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    loadingDialog?.window?.attributes = windowParams
    try {
        // Showing can throw, for example when the activity's window is gone; that is caught and
        // only printed.
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmName("setDebouncedClickListenerOnView")
fun View.setDebouncedClickListener(action: () -> Any?) = setDebouncedClickListener(this, action)

@JvmName("setLayoutHeightToFifthOf")
fun ConstraintLayout.setLayoutHeightToFifth(activity: FragmentActivity) = setLayoutHeightToFifth(this, activity)

/**
 * The getter is renamed for the same reason: its default JVM name would clash with
 * Fragment.getNavController().
 */
val Fragment.navController: NavController
    @JvmName("navControllerOf") get() = getNavController()

/**
 * Package-level vars, reached from Java as static members of this file's generated class rather
 * than through UiHelpers.
 */
var defaultColorHex = "#3286D1"
var isNotificationEnabled: Boolean = true
var isLocationEnabled = true

// Remote-config values, stored by app/ui/callbacks/ActionHandler after each fetch.
var showPremiumScreen = false
var isNoInternetDialogShown = false
var isSecondOnboardingShown = false
var isStartScreenEnabled = false
var isBannerAdEnabled = false
var isCollapsibleBannerEnabled = false
var isLanguageNativeAdEnabled = false
var isOnboardingLanguageAdEnabled = false
var isProximitySensorNativeAdEnabled = false
var isSelectFeatureNativeAdEnabled = false
var nativeHomeAdDesign = 0
var collapsibleStateCount = 0

/**
 * The helpers above for Java and for `UiHelpers.x(...)` calls (receiver first), and the shared
 * state, one field each.
 */
object UiHelpers {
    @JvmStatic fun hideLoadingDialog() = app.alarm.hideLoadingDialog()
    /** Lets go of the shared banner and native-ad result slots where [owner] still holds them. */
    @JvmStatic fun releaseAdSlots(owner: Any) {
        // The identity check (===) clears a slot only when this exact owner instance still holds
        // it, so a newer owner's registration stays in place.
        if (app.ads2.BannerAdManager.bannerCallback === owner) app.ads2.BannerAdManager.bannerCallback = null
        if (app.telemetry.AdManager.getInstance().nativeListener === owner) app.telemetry.AdManager.getInstance().nativeListener = null
    }
    @JvmStatic fun showLoadingDialog(activity: FragmentActivity) = app.alarm.showLoadingDialog(activity)
    @JvmStatic fun setDebouncedClickListener(view: View, action: () -> Any?) = app.alarm.setDebouncedClickListener(view, action)
    @JvmStatic fun setClickAction(view: View, action: () -> Any?) = app.alarm.setDebouncedClickListener(view, action)
    @JvmStatic fun navigateIfCurrent(fragment: Fragment, currentTriggerId: Int, nextDestinationId: Int) =
        fragment.navigateIfCurrent(currentTriggerId, nextDestinationId)
    /**
     * This NavDirections overload goes through navigateOnParticularAction and swallows errors,
     * while the Int overload above lets them propagate. The four functions that follow are aliases
     * with the same behaviour.
     */
    @JvmStatic fun navigateIfCurrent(fragment: Fragment, currentTriggerId: Int, directions: NavDirections) =
        fragment.navigateOnParticularAction(currentTriggerId, directions)
    @JvmStatic fun navigate(fragment: Fragment, currentTriggerId: Int, directions: NavDirections) =
        fragment.navigateOnParticularAction(currentTriggerId, directions)
    @JvmStatic fun navigateOnParticularAction(fragment: Fragment, currentTriggerId: Int, directions: NavDirections) =
        fragment.navigateOnParticularAction(currentTriggerId, directions)
    @JvmStatic fun navigateWithAction(fragment: Fragment, currentTriggerId: Int, directions: NavDirections) =
        fragment.navigateOnParticularAction(currentTriggerId, directions)
    @JvmStatic fun navigateWithDirections(fragment: Fragment, currentTriggerId: Int, directions: NavDirections) =
        fragment.navigateOnParticularAction(currentTriggerId, directions)
    @JvmStatic @JvmOverloads fun navigateWithFragmentId(fragment: Fragment, triggerFragmentId: Int, nextFragmentId: Int, cameFromFragmentId: Int? = null) =
        fragment.navigateWithFragmentId(triggerFragmentId, nextFragmentId, cameFromFragmentId)
    @JvmStatic fun handleDeepLinkIntent(fragment: Fragment) = fragment.handleDeepLinkIntent()
    @JvmStatic fun navigateToSensor(fragment: PremiumFragment) = fragment.navigateToSensor()
    @JvmStatic fun handleBackNavigation(fragment: PremiumFragment) = fragment.handleBackNavigation()
    @JvmStatic fun getNavController(fragment: Fragment): NavController = fragment.getNavController()
    @JvmStatic fun addLinkSpan(fragment: Fragment, spannableString: SpannableString, startIndex: Int, endIndex: Int) =
        fragment.applyClickableSpan(spannableString, startIndex, endIndex)
    @JvmStatic fun setLayoutHeightToFifth(layout: ConstraintLayout, activity: FragmentActivity) =
        app.alarm.setLayoutHeightToFifth(layout, activity)
    @JvmStatic fun makeVisible(view: View) = view.makeVisible()
    @JvmStatic fun makeGone(view: View) = view.makeGone()
    /**
     * Alias of makeGone: the view gives up its space, unlike makeInvisible.
     */
    @JvmStatic fun hide(view: View) = view.makeGone()
    @JvmStatic fun makeInvisible(view: View) = app.alarm.makeInvisible(view)
    @JvmStatic fun navigateTo(fragment: Fragment, currentTriggerId: Int, nextDestinationId: Int) =
        fragment.navigateIfCurrent(currentTriggerId, nextDestinationId)
    /**
     * cameFromFragmentId is non-null here, so the "initialFragmentId" bundle is always attached.
     */
    @JvmStatic fun navigateThrough(fragment: Fragment, triggerFragmentId: Int, nextFragmentId: Int, cameFromFragmentId: Int) =
        fragment.navigateWithFragmentId(triggerFragmentId, nextFragmentId, cameFromFragmentId)
    /**
     * Returns navigateUp's Boolean, unlike handleDeepLinkIntent, which drops it.
     */
    @JvmStatic fun navigateBack(fragment: Fragment) = fragment.getNavController().navigateUp()
    /**
     * A read-only mirror of the package-level showPremiumScreen; writes must go to that var.
     */
    val showPremiumScreen get() = app.alarm.showPremiumScreen

    @JvmField
    var mainHandler: Handler? = null
    @JvmField
    var cameraManager: CameraManager? = null
    @JvmField
    var cameraId: String? = null
    @JvmField
    var lastActionTime: Long = 0L

    @JvmField
    var selectedRingtoneKey = "selectedRingtone"
    @JvmField
    var isAlarmPlaying = false
    @JvmField
    var isPlaying = false

    /**
     * Written only by showLoadingDialog and dismissed by hideLoadingDialog.
     */
    @JvmField
    var loadingDialog: AlertDialog? = null

    @JvmField
    val supportedLanguages = arrayOf(
        "ar",
        "bn",
        "zh",
        "cs",
        "nl",
        "en",
        "fr",
        "de",
        "hi",
        "in",
        "it",
        "ja",
        "ko",
        "ms",
        "fa",
        "pl",
        "pt",
        "ru",
        "es",
        "sv",
        "ta",
        "th",
        "tr",
        "uk",
        "ur",
        "vi"
    )
    @JvmField
    var sessionCount: Int = 0
    @JvmField
    var isPremiumShown: Boolean = false
    @JvmField
    var isFirstLaunch: Boolean = false
    @JvmField
    var isLocked:Boolean = false

    /** Whether the torch is on while it blinks (FlashlightToggler). */
    @JvmField
    var isSensorActive = false
    @JvmField
    var isAlarmGlobal: Boolean = false

    @JvmField
    var networkConnectedKey = "network_connected"


    /**
     * Also serves as applyLayoutStyle's default corner radius in px, so changing it reshapes every
     * container styled without an explicit radius.
     */
    @JvmField
    var interstitialCapping = 25
    /**
     * Separate from applyLayoutStyle's defaultMargin parameter, which defaults to 0 and does not
     * read this field.
     */
    @JvmField
    var defaultMargin: Int = 2
    @JvmField
    var isAnimationEnabled = true

    @JvmField
    var infoDialog: AlertDialog? = null

    @JvmField
    var confirmDialog: AlertDialog? = null
    /**
     * FLAG_DEFAULT and FLAG_NONE are both 0, so their values cannot tell them apart.
     */
    @JvmField
    val FLAG_DEFAULT = 0
    @JvmField
    var isSoundEnabled: Boolean = true
    @JvmField
    var isVibrationEnabled = true
    @JvmField
    var isCameraEnabled = true
    @JvmField
    var showNativeAds = true
    @JvmField
    var isAppOpenAdEnabled = true
    @JvmField
    var isTutorialShown = true
    @JvmField
    val FLAG_NONE = 0
    @JvmField
    var interstitialAndAppOpenCapping = 10
    @JvmField
    var isAdsLoaded: Boolean = false
}
