/*
 * Shows an exit screen with one banner ad, from Yandex or AdMob as AdViewStyler.useYandexAds()
 * picks, plus app-bar and list items that lead to other actions. In onViewCreated the fragment
 * registers itself in shared singletons (AdManager.exitCallback or exitListener, and
 * MyApplication.sessionTracker), so banner results and connectivity changes come back through
 * showExitBanner, onExitBannerFailed, showYandexBannerAd and setConnected. Banner views live in
 * static holders (BannerAdManager.thirdBannerView, ExitBanner.adView) and are reused on later
 * visits, so each one is detached from its old container before it is added to a new one.
 * Registrations are undone in onDestroyView or in exitAndNavigate.
 */
package com.gardevex.antitheftalarm.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.alarm.AppComponent
import app.alarm.BaseAlarmApplication
import androidx.navigation.navGraphViewModels

import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.gms.ads.AdView
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.utils.MyApplication
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest

import dagger.hilt.android.AndroidEntryPoint

import app.ui.actions2.ActivityExitAction
import app.ui.actions2.ExitCallbackHandler
import app.ui.actions2.ExitDetectionAction
import app.ui.actions2.ExitFragmentBinder

import app.ads.ExitBannerCallback
import app.ads.ExitBanner

import app.analytics.FirebaseAnalyticsHelper

import billing.BillingUtils

import app.telemetry.AdViewStyler

import app.databinding.AdScreenBinding
import app.telemetry.AdManager

import app.alarm.AlarmUtils
import app.alarm.makeGone
import app.alarm.makeVisible
import app.alarm.navigateIfCurrent
import app.alarm.setDebouncedClickListener
import app.alarm.setLayoutHeightToFifth

import app.network.SessionTracker

import app.util2.CommonUtils

import app.viewmodel.ScreenViewModel

import app.ads2.BannerAdManager
import app.ads2.BannerListener

@AndroidEntryPoint
class ExitFragment : Fragment(), ExitBannerCallback, SessionTracker {
    /**
     * The first access is in onCreateView, so the binding is built there, and the same instance
     * then serves every later access on this fragment object.
     */
    val binding by lazy { ExitFragmentBinder(this, 0).invoke() as AdScreenBinding }

    // No generated Hilt injector exists, so the helper comes from the app component.
    val firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper by lazy {
        ((requireActivity().application as BaseAlarmApplication).generatedComponent() as AppComponent).createAnalyticsWrapper()
    }
    /**
     * Scoped to the nav_graph back-stack entry, so the selectedSensor written in exitAndNavigate
     * can be read by other fragments that share the graph.
     */
    private val viewModel: ScreenViewModel by navGraphViewModels(R.id.nav_graph)

    override fun setConnected(connected: Boolean) {
        val currentActivity = activity
        if (currentActivity != null) {
            // Posting to the main looper runs the visibility change on the UI thread whichever
            // thread reports the state; nothing is posted once the fragment has no activity.
            // Going offline hides the ad areas; a new ad loads on the next visit.
            Handler(Looper.getMainLooper()).post { if (!connected && view != null) hideAdViews() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each shared reference is cleared only if it still points at this instance (identity
        // check), so another ExitFragment that has registered itself since is not unregistered.
        if (AdManager.getInstance().exitCallback === this) AdManager.getInstance().exitCallback = null
        if (AdManager.getInstance().exitListener === this) AdManager.getInstance().exitListener = null
        if (MyApplication.sessionTracker === this) MyApplication.sessionTracker = null
        try {
            // Release the cached Yandex banner
            if (BannerAdManager.isThirdBannerLoading) {
                BannerAdManager.thirdBannerView = null
                BannerAdManager.isThirdBannerLoading = false
            }

            // Detaching the banner here means a cached view has no parent when a later screen adds
            // it; ViewGroup.addView throws for a child that already has a parent.
            binding.bannerAd.removeAllViews()
            binding.bannerAd.removeAllViewsInLayout()
        } catch (e: Exception) {
            CommonUtils.logWithClassTag(this, "yandex_exit_banner_ad_log Yandex Exit Banner Destroy Error -> ${e.message}")
        }
    }

    override fun onResume() {
        activity?.let {
            // Logged only while attached; the event is sent before the superclass call.
            firebaseAnalyticsHelperUtil.logEvent(it, "exit_fragment_onresume")
        }
        super.onResume()
    }

    override fun onPause() {
        activity?.let {
            firebaseAnalyticsHelperUtil.logEvent(it, "exit_fragment_onpause")
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CommonUtils.logWithClassTag(this, "onViewCreated_ ExitFragment onViewCreated called")

        val screenName = MainActivity.screenName
        // Only one registration happens per visit: exitCallback for Yandex, exitListener for
        // AdMob. The matching branch below reads it back.
        if (AdViewStyler.useYandexAds()) {
            val application = MyApplication.getInstance()
            AdManager.getInstance().exitCallback = this
            CommonUtils.logWithClassTag(application, "YandexListenerCheck in addListener Function is $this")
        } else {
            AdManager.getInstance().exitListener = this
        }

        val currentActivity = activity
        if (currentActivity != null) {
            // Registering here routes connectivity reports through MyApplication.sessionTracker to
            // setConnected.
            MyApplication.sessionTracker = this
            // Premium users and offline devices get no ad request, and every ad container is
            // hidden.
            if (!BillingUtils.hasPremium) {
                if (AlarmUtils.isNetworkAvailable(currentActivity)) {
                    if (AdViewStyler.useYandexAds()) {
                        // Yandex banner
                        binding.apply {
                            // In Yandex mode the AdMob containers are hidden and headerLayout goes
                            // through setLayoutHeightToFifth before the banner is placed.
                            contentLayout.makeGone()
                            frameLayout.makeGone()
                            subtitleText.makeGone()
                            setLayoutHeightToFifth(headerLayout, currentActivity)
                        }
                        val bannerAd = binding.bannerAd
                        val bannerCallback = ExitCallbackHandler(this, 0)

                        if (!BillingUtils.hasPremium) {
                            // Three cases follow. If a request is in flight, nothing is done here
                            // and the listener attached earlier handles the result. If no banner
                            // is cached, a new one is built and loaded. If one is cached, it is
                            // shown at once.
                            if (!BannerAdManager.isThirdBannerLoading) {
                                if (BannerAdManager.thirdBannerView == null) {
                                    if (AlarmUtils.isNetworkAvailable(currentActivity)) {
                                        val adRequest: AdRequest = AdRequest.Builder().build()
                                        BannerAdManager.thirdBannerView = BannerAdView(currentActivity).apply {
                                            setAdUnitId(currentActivity.resources.getString(R.string.yandex_banner_id))
                                        }

                                        // The size comes from BannerAdManager.getAdSize using the
                                        // bannerAd container; it must be set before loadAd.
                                        val adSize: BannerAdSize = BannerAdManager.getAdSize(currentActivity, bannerAd, 1)
                                        BannerAdManager.thirdBannerView?.setAdSize(adSize)
                                        CommonUtils.logBannerAd("yandex_exit_banner_ad_log Exit banner ad Called with id ${currentActivity.resources.getString(R.string.yandex_banner_id)}")
                                        BannerAdManager.thirdBannerView?.loadAd(adRequest)
                                        // The flag stays set until something clears it;
                                        // onDestroyView clears it and drops the half-loaded view
                                        // if the screen closes first.
                                        BannerAdManager.isThirdBannerLoading = true
                                        BannerAdManager.thirdBannerView?.setBannerAdEventListener(
                                            BannerListener(bannerCallback, bannerAd, 0)
                                        )
                                    } else {
                                        // exitCallback was set to this fragment above, so the cast
                                        // resolves to this instance and its ad areas are hidden.
                                        bannerCallback.invoke("inner banner network error")
                                        AdManager.getInstance().exitCallback?.let { bannerListener ->
                                            val exitFragment = bannerListener as ExitFragment
                                            CommonUtils.logWithClassTag(
                                                exitFragment,
                                                "yandex_exit_banner_ad_log onAdFailedToLoad:  yandex banner ad load to fail for exit fragment"
                                            )
                                            exitFragment.hideAdViews()
                                        }
                                    }
                                } else {
                                    // The non-null assertion rests on the null check just above.
                                    AdManager.getInstance().exitCallback?.let { bannerListener ->
                                        (bannerListener as ExitFragment).showYandexBannerAd(BannerAdManager.thirdBannerView!!)
                                    }
                                }
                            }
                        } else {
                            bannerCallback.invoke("inner banner network error")
                            AdManager.getInstance().exitCallback?.let { bannerListener ->
                                val exitFragment = bannerListener as ExitFragment
                                CommonUtils.logWithClassTag(
                                    exitFragment,
                                    "yandex_exit_banner_ad_log onAdFailedToLoad:  yandex banner ad load to fail for exit fragment"
                                )
                                exitFragment.hideAdViews()
                            }
                        }
                    } else {
                        // AdMob banner
                        binding.apply {
                            // In AdMob mode the Yandex containers are hidden instead.
                            headerLayout.makeGone()
                            bannerAd.makeGone()
                            footerText.makeGone()
                        }

                        val adId = resources.getString(R.string.exit_bannar)
                        val frameLayout = binding.frameLayout
                        // A cached banner is reused only when it is fully loaded and no load is
                        // running. Otherwise the frame stays hidden and a new load starts; the
                        // ExitBannerCallback methods below are how this fragment takes a finished
                        // or failed banner.
                        if (ExitBanner.adView != null && ExitBanner.adLoaded && !ExitBanner.adLoading) {
                            AdManager.getInstance().exitListener?.let { exitAdListener ->
                                val exitFragment = exitAdListener as ExitFragment
                                exitFragment.showExitBanner(ExitBanner.adView)
                            }
                        } else {
                            try {
                                if (AlarmUtils.isNetworkAvailable(currentActivity)) {
                                    frameLayout.makeGone()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            ExitBanner.loadBanner(currentActivity, adId)
                        }
                    }
                } else {
                    hideAdViews()
                }
            } else {
                hideAdViews()
            }

            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed
            // and does not pile up when the view is recreated.
            currentActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { ExitCallbackHandler(this@ExitFragment, 1).invoke(this) }
            // Only the back button stays visible in the app bar; the other app-bar slots use
            // INVISIBLE, so they keep their space.
            binding.datePicker.apply {
                appbarHeadingStart.visibility = View.INVISIBLE
                appbarBackBtn.makeVisible()
                appbarPremiumBtn.visibility = View.INVISIBLE
                appbarMenuBtn.visibility = View.INVISIBLE
                title.text = resources.getString(R.string.exit)
                setDebouncedClickListener(appbarBackBtn) { ExitFragmentBinder(this@ExitFragment, 1).invoke() }
            }
            binding.apply {
                // Debounced listeners ignore rapid repeat taps, so one tap does not start the same
                // action twice.
                setDebouncedClickListener(titleText) { ExitFragmentBinder(this@ExitFragment, 2).invoke() }
                setDebouncedClickListener(adText) { ActivityExitAction(0, currentActivity).invoke() }
                setDebouncedClickListener(itemOne) { ExitFragmentBinder(this@ExitFragment, 3).invoke() }
                setDebouncedClickListener(itemTwo) { ExitDetectionAction(this@ExitFragment, currentActivity, 0).invoke() }
                setDebouncedClickListener(itemThree) { ExitDetectionAction(this@ExitFragment, currentActivity, 1).invoke() }
            }

            // Runs on the premium path too, so contentLayout is hidden whenever the device is
            // offline.
            if (!AlarmUtils.isNetworkAvailable(currentActivity)) {
                binding.contentLayout.makeGone()
            }
        }
    }

    /**
     * Hides the containers of both providers; used for premium, offline, failed loads and lost
     * connectivity.
     */
    fun hideAdViews() {
        binding.apply {
            adLayout.makeGone()
            contentLayout.makeGone()
            frameLayout.makeGone()
            subtitleText.makeGone()
            headerLayout.makeGone()
            bannerAd.makeGone()
            footerText.makeGone()
        }
    }

    override fun onExitBannerFailed() {
        hideAdViews()
    }

    override fun showExitBanner(adView: AdView?) {
        try {
            // An empty frame is required, so repeated callbacks never add a second banner. The
            // banner is skipped while the fragment is hidden or detached.
            if (isVisible && !isDetached && binding.frameLayout.childCount == 0) {
                binding.subtitleText.makeGone()
                binding.adLayout.makeVisible()
                binding.frameLayout.makeVisible()
                adView?.apply {
                    // ExitBanner.adView is static and may still sit in an earlier screen's frame,
                    // so it is removed from that parent before being added here.
                    if (parent != null) {
                        (parent as ViewGroup).removeView(this)
                    }
                    binding.frameLayout.addView(this)
                }
            }
        } catch (e: Exception) {
            // On any failure the shared banner is destroyed and all ExitBanner state is reset, so
            // the next visit loads a fresh banner instead of reusing a broken one.
            binding.adLayout.makeGone()
            ExitBanner.adView?.destroy()
            ExitBanner.adView = null
            ExitBanner.adRequest = null
            ExitBanner.adLoading = false
            ExitBanner.adLoaded = false
            e.printStackTrace()
        }
    }

    fun showYandexBannerAd(bannerAdView: BannerAdView) {
        try {
            binding.apply {
                // INVISIBLE rather than gone, so the footer keeps its space while the banner
                // shows.
                footerText.visibility = View.INVISIBLE
                bannerAd.makeVisible()
                // The container is emptied first, so only one banner view is shown in it.
                bannerAd.removeAllViews()
                bannerAd.removeAllViewsInLayout()
                bannerAd.addView(bannerAdView)
            }
        } catch (e: Exception) {
            CommonUtils.logWithClassTag(this, "yandex_exit_banner_ad_log Yandex Exit Banner Ad Exception Occurs -> ${e.message}")
            e.printStackTrace()
        }
    }

    companion object {
        const val defaultMode: Int = 0

        fun exitAndNavigate(fragment: ExitFragment, routeId: String) {
            // The companion can reach the private viewModel; the route id is stored there for the
            // screen opened next.
            fragment.viewModel.selectedSensor = routeId
            // Unlike onDestroyView, these registrations are cleared without an identity check
            // before leaving.
            AdManager.getInstance().exitListener = null
            AdManager.getInstance().exitCallback = null
            MyApplication.sessionTracker = null
            // Passes the exitFragment and sensorFragment ids to navigateIfCurrent.
            fragment.navigateIfCurrent(R.id.exitFragment, R.id.sensorFragment)
        }
    }
}
