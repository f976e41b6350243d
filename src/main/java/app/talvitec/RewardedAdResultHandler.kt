/*
 * Turns the unlock dialog's choice into either navigation to the premium screen or a rewarded-ad
 * attempt. Ad load results go to a mode-1 RewardedAdCallback. invoke casts its argument to a
 * String, so callers must pass one. Modes other than 0, and choices other than the two handled, do
 * nothing.
 */
package app.talvitec

import android.util.Log
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import billing.BillingUtils
import billing.RewardedAdLoader
import billing.RewardedAdManager
import app.alarm.AlarmUtils
import app.alarm.UiHelpers

/**
 * Mode 0 handles the premium-or-ad choice of the unlock dialog for the selfie at position; payload
 * is the list-to-preview directions of that selfie.
 */
class RewardedAdResultHandler : (Any?) -> Any? {

    private val mode: Int
    private val owner: Any?
    private val position: Int
    private val payload: Any?

    constructor(owner: Any?, position: Int, payload: Any?, mode: Int) : super() {
        this.mode = mode
        this.owner = owner
        this.position = position
        this.payload = payload
    }

    override fun invoke(p1: Any?): Any? {
        handleResult(p1 as String)
        return Unit
    }

    private fun handleResult(s1: String) {
        when (mode) {
            0 -> {
                when (s1) {
                    "goPremium" -> {
                        UiHelpers.navigateWithFragmentId(
                            owner as TalviTecListFragment,
                            R.id.talviTecListFragment,
                            R.id.premiumFragment,
                            R.id.talviTecListFragment
                        )
                    }
                    "watchAd" -> {
                        // Cleared before every attempt, so a reward from an earlier ad cannot
                        // unlock this selfie when the ad is dismissed.
                        RewardedAdManager.rewardEarned = false
                        val fragment = owner as TalviTecListFragment
                        // A detached fragment has no activity, and then the choice is dropped.
                        fragment.activity?.let { activity ->
                            val callback = RewardedAdCallback(activity, fragment, position, payload as TalviTecArgs)
                            val connected = AlarmUtils.isNetworkAvailable(activity)
                            if (connected) {
                                // Premium users get neither the loading dialog nor an ad.
                                if (!BillingUtils.hasPremium) {
                                    UiHelpers.showLoadingDialog(activity)
                                    MainActivity.interstitialShown = false
                                    // An ad kept from an earlier load is shown at once by feeding
                                    // the callback the loaded event directly.
                                    if (RewardedAdManager.rewardedAd != null) {
                                        callback.invoke("on_rewarded_loaded")
                                    } else if (!RewardedAdManager.isLoading) {
                                        // Set before the request, so a repeated tap cannot start a
                                        // parallel load.
                                        RewardedAdManager.isLoading = true
                                        Log.d("rewarded_ad_log", "Loading Rewarded Ad............!")
                                        val adRequest = AdRequest.Builder().build()
                                        // The load result reaches the mode-1 callback through
                                        // RewardedAdLoader.
                                        RewardedAd.load(
                                            activity,
                                            activity.resources.getString(R.string.rewarded_interstitial_ad),
                                            adRequest,
                                            RewardedAdLoader(callback)
                                        )
                                    }
                                }
                            } else {
                                // When offline, no ad is requested, and the network-error text is
                                // passed to AlarmUtils.launchInScope.
                                val message = activity.resources.getString(R.string.network_error)
                                AlarmUtils.launchInScope(activity, message)
                            }
                        }
                    }
                }
            }
        }
    }
}
