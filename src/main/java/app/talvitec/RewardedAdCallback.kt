/*
 * Drives the rewarded-ad flow that unlocks a selfie in the list screen, reacting to string events
 * from the ad loader and the showing ad. A mode-1 instance receives load outcomes. Once an ad is
 * loaded, it builds a mode-0 instance for the same fragment, position and directions, then shows
 * the ad after a delay with that instance as listener. Both modes fall back to an interstitial
 * when the rewarded ad cannot load or show. RewardedAdManager holds the loaded ad and the
 * rewardEarned flag between these steps.
 */
package app.talvitec

import app.ui.actions.CallbackDispatcher
import androidx.fragment.app.FragmentActivity
import app.openad.AppOpenAdManager
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.interstitial.InterstitialManager
import billing.BillingUtils
import billing.RewardListener
import billing.RewardedAdManager
import app.alarm.UiHelpers
import app.alarm.navigateOnParticularAction

/**
 * The constructor fixes the mode. Mode 0 handles events while a rewarded ad is shown, mode 1
 * handles load events.
 */
class RewardedAdCallback : (Any?) -> Any? {
    /**
     * Either 0 or 1, fixed by which constructor ran; the two constructors differ only in parameter
     * order.
     */
    private val mode: Int
    /**
     * The list fragment. The activity field holds the FragmentActivity and request holds the
     * TalviTecArgs, and both are cast back when used.
     */
    private val owner: Any?
    private val position: Int
    private val activity: Any?
    private val request: Any?

    constructor(activity: FragmentActivity, fragment: TalviTecListFragment, position: Int, request: TalviTecArgs) {
        mode = 1
        this.activity = activity
        owner = fragment
        this.position = position
        this.request = request
    }

    constructor(fragment: TalviTecListFragment, position: Int, activity: FragmentActivity, request: TalviTecArgs) {
        mode = 0
        owner = fragment
        this.position = position
        this.activity = activity
        this.request = request
    }

    override fun invoke(p1: Any?): Any? {
        // Events arrive as strings, and a string that no branch matches is ignored.
        onResult(p1 as String)
        return Unit
    }

    private fun onResult(p1: String) {
        when (mode) {
            0 -> {
                when (p1) {
                    "on_rewarded_failed_to_show" -> {
                        val fragmentActivity = this.activity as FragmentActivity
                        InterstitialManager.showInterstitialAdQuick(
                            fragmentActivity,
                            CallbackDispatcher(10, owner as TalviTecListFragment, request as TalviTecArgs)
                        )
                    }
                    "network_error" -> {
                        // Only closes the loading dialog; no fallback ad is shown.
                        UiHelpers.hideLoadingDialog()
                    }
                    "user-earned_the_reward" -> {
                        // Recorded here and read on dismissal, because the reward and the
                        // dismissal arrive as separate events.
                        RewardedAdManager.rewardEarned = true
                    }
                    "on_rewarded_dismissed" -> {
                        // Only an ad watched until its reward unlocks the item: the list opens its
                        // preview on its next resume, or at once if the ad left it resumed.
                        if (RewardedAdManager.rewardEarned) {
                            val fragment = owner as TalviTecListFragment
                            fragment.pendingPreview = true
                            fragment.selectedIndex = position
                            if (fragment.isResumed) {
                                fragment.pendingPreview = false
                                fragment.navigateOnParticularAction(R.id.talviTecListFragment, request as TalviTecArgs)
                            }
                        }
                    }
                }
            }

            else -> {
                val res = p1
                if (res == "on_rewarded_loaded") {
                    val fragmentActivity = this.activity as FragmentActivity
                    val r = RewardedAdCallback(owner as TalviTecListFragment, position, fragmentActivity, request as TalviTecArgs)
                    // Shows the ad only to users without premium, while an ad is still held and no
                    // app-open ad is on screen. Otherwise the mode-0 instance takes the
                    // interstitial fallback at once.
                    if (!BillingUtils.hasPremium && RewardedAdManager.rewardedAd != null && !AppOpenAdManager.isShowingAd) {
                        // The 850 ms delay runs on the manager's handler, and showAd re-reads the
                        // ad when it fires.
                        RewardedAdManager.handler.postDelayed({ showAd(fragmentActivity, r) }, 850L)
                    } else {
                        r.invoke("on_rewarded_failed_to_show")
                    }
                } else if (res == "on_rewarded_failed_to_load") {
                    val fragmentActivity = this.activity as FragmentActivity
                    InterstitialManager.showInterstitialAdQuick(
                        fragmentActivity,
                        CallbackDispatcher(10, owner as TalviTecListFragment, request as TalviTecArgs)
                    )
                }
            }
        }
    }

    /**
     * Shows the loaded ad once; its reward, dismissal and show failure go to [callback] (mode 0).
     */
    private fun showAd(activity: FragmentActivity, callback: RewardedAdCallback) {
        // The ad may have been cleared during the delay, and then nothing is shown.
        val ad = RewardedAdManager.rewardedAd ?: return
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Clearing the shared ad after dismissal or failure means the next unlock request
                // loads a new ad instead of reusing this one.
                RewardedAdManager.rewardedAd = null
                callback.invoke("on_rewarded_dismissed")
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                RewardedAdManager.rewardedAd = null
                callback.invoke("on_rewarded_failed_to_show")
            }
        })
        ad.show(activity, RewardListener(0, callback))
    }
}
