package app.talvitec

import app.ui.actions.AdCallback
import app.ui.actions.CallbackDispatcher
import androidx.fragment.app.FragmentActivity
import app.openad.AppOpenAdManager
import callbacks.ShareCallback
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import errors.ErrorReporter
import app.interstitial.InterstitialManager
import jsonutils.ArrayUtils
import mutations.ValueSetter
import org.json.JSONArray
import results.ResultContinuation
import billing.BillingUtils
import billing.RewardedAdManager
import strings.StringConcat
import app.alarm.UiHelpers

/**
 * The constructor fixes the mode. Mode 0 handles events while a rewarded ad is shown, mode 1
 * handles load events, and mode 2 mutates a JSONArray by setting the element at position to
 * request.
 */
class RewardedAdCallback : (Any?) -> Any? {
    private val mode: Int
    private val owner: Any?
    private val position: Int
    private val activity: Any?
    private val request: Any?

    constructor(position: Int, result: ResultContinuation, mutation: String, value: Any?) {
        mode = 2
        this.position = position
        owner = result
        activity = mutation
        request = value
    }

    constructor(activity: FragmentActivity, fragment: TalviTecListFragment, position: Int, request: AdCallback) {
        mode = 1
        this.activity = activity
        owner = fragment
        this.position = position
        this.request = request
    }

    constructor(fragment: TalviTecListFragment, position: Int, activity: FragmentActivity, request: AdCallback) {
        mode = 0
        owner = fragment
        this.position = position
        this.activity = activity
        this.request = request
    }

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0, 1 -> {
                onResult(p1 as String)
                return Unit
            }

            else -> {
                var array = p1 as JSONArray
                val length = array.length()
                val index = position
                // Valid indexes are 0 to length - 1. Out of range, the continuation gets an
                // IndexOutOfBoundsException, but the unchanged array is still returned. For
                // example, position 3 on a length-3 array gives "Index out of bound (3) for
                // mutation m (3)".
                if (index >= 0 && index < length) {
                    array = ArrayUtils.map(array, ValueSetter(index, request))
                } else {
                    ErrorReporter.failWith(
                        owner as ResultContinuation,
                        IndexOutOfBoundsException(
                            StringConcat.builder("Index out of bound (", index, ") for mutation ")
                                .append(activity as String).append(" (").append(length).append(')').toString()
                        )
                    )
                }
                return array
            }
        }
    }

    private fun onResult(p1: String) {
        when (mode) {
            0 -> {
                when (p1) {
                    "on_rewarded_failed_to_show" -> {
                        val fragmentActivity = this.activity as FragmentActivity
                        InterstitialManager.showInterstitialAdQuick(
                            fragmentActivity,
                            ShareCallback(5, owner as TalviTecListFragment, request as AdCallback, fragmentActivity)
                        )
                    }
                    "network_error" -> {
                        UiHelpers.hideLoadingDialog()
                    }
                    "on_rewarded_dismissed" -> {
                        // Dismissal records that an ad was shown and which item it was for.
                        val fragment = owner as TalviTecListFragment
                        fragment.shouldShowAd = true
                        fragment.selectedIndex = position
                    }
                }
            }

            else -> {
                val res = p1
                if (res == "on_rewarded_loaded") {
                    val fragmentActivity = this.activity as FragmentActivity
                    val r = RewardedAdCallback(owner as TalviTecListFragment, position, fragmentActivity, request as AdCallback)
                    // The ad is shown after 850 ms only for non-premium users with a loaded ad and
                    // no app-open ad on screen.
                    if (!BillingUtils.hasPremium && RewardedAdManager.ad != null && !AppOpenAdManager.isShowingAd) {
                        RewardedAdManager.handler?.postDelayed(
                            com.google.android.material.datepicker.h_2(12, r, fragmentActivity),
                            850L
                        )
                    } else {
                        r.invoke("failedToShow")
                    }
                } else if (res == "on_rewarded_failed_to_load") {
                    val fragmentActivity = this.activity as FragmentActivity
                    InterstitialManager.showInterstitialAdQuick(
                        fragmentActivity,
                        CallbackDispatcher(10, owner as TalviTecListFragment, request as AdCallback)
                    )
                }
            }
        }
    }
}
