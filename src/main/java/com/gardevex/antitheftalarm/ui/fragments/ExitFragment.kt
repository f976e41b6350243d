package com.gardevex.antitheftalarm.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels

import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.gms.ads.AdView
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.utils.MyApplication
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import app.ui.actions2.ActivityExitAction
import app.ui.actions2.ExitCallbackHandler
import app.ui.actions2.ExitDetectionAction
import app.ui.actions2.ExitFragmentBinder

import admob.ExitAdListener
import app.ads.ExitBanner

import analytics.FirebaseAnalyticsHelperUtil

import billing.BillingUtils

import app.telemetry.AdViewStyler

import app.databinding.AdScreenBinding

import app.alarm.AlarmUtils
import helpers.makeGone
import helpers.makeVisible
import helpers.navigateIfCurrent
import helpers.setDebouncedClickListener
import helpers.setLayoutHeightToFifth

import listeners.Listener

import app.util2.CommonUtils

import tasks.VisibilityChangeTask

import viewmodel.ScreenViewModel

import app.ads2.BannerAdManager
import yandex.BannerEventListener
import app.ads2.BannerListener

@AndroidEntryPoint
class ExitFragment : Fragment(), ExitAdListener, BannerListener, Listener {
    /**
     * The binding is created once per fragment instance, so onCreateView hands back the same root
     * each time the view is rebuilt.
     */
    private val binding by lazy { AdScreenBinding.inflate(layoutInflater) }

    @Inject
    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelperUtil
    /**
     * Scoped to nav_graph, so the same instance is shared with the other destinations in that
     * graph, which lets a pending route outlive this screen.
     */
    private val viewModel: ScreenViewModel by navGraphViewModels(R.id.nav_graph)

    override fun onStateChanged(state: Boolean) {
        val currentActivity = activity
        if (currentActivity != null) {
            // Posting to the main looper runs the visibility change on the UI thread whichever
            // thread reports the state; nothing is posted once the fragment has no activity.
            Handler(Looper.getMainLooper()).post(VisibilityChangeTask(currentActivity, this, state, 4))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cached banner makes the next visit build a new view instead of reattaching
        // the one held by this layout.
        try {
            // Release the cached Yandex banner
            if (BannerAdManager.hasCachedBanner) {
                BannerAdManager.cachedBanner = null
                BannerAdManager.hasCachedBanner = false
            }

            binding.yandexAdContainerView.removeAllViews()
            binding.yandexAdContainerView.removeAllViewsInLayout()
        } catch (e: Exception) {
            CommonUtils.logWithClassTag(this, "yandex_exit_banner_ad_log Yandex Exit Banner Destroy Error -> ${e.message}")
        }
    }

    override fun onResume() {
        activity?.let {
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
        // The listener slot matches the provider branch below, so the load result for whichever
        // banner is used reaches this fragment.
        if (AdViewStyler.isMainFlagSet()) {
            val application = MyApplication.getInstance()
            application.bannerAdCallback = this
            CommonUtils.logWithClassTag(application, "YandexListenerCheck in addListener Function is $this")
        } else {
            MyApplication.getInstance().exitAdListener = this
        }

        val currentActivity = activity
        if (currentActivity != null) {
            MyApplication.register(this)
            if (!BillingUtils.hasPremium) {
                if (AlarmUtils.isNetworkAvailable(currentActivity)) {
                    if (AdViewStyler.isMainFlagSet()) {
                        // Yandex banner
                        binding.apply {
                            nativeContainer3a.makeGone()
                            adContainerView.makeGone()
                            loadingBannerTv.makeGone()
                            bannerContainerRoot.setLayoutHeightToFifth(currentActivity)
                        }
                        val yandexAdContainerView = binding.yandexAdContainerView
                        val bannerCallback = ExitCallbackHandler(this, 0)

                        if (!BillingUtils.hasPremium) {
                            if (!BannerAdManager.isLoadRequested) {
                                // A banner already cached is shown again rather than reloaded; it
                                // is delivered through the registered callback.
                                if (BannerAdManager.cachedBanner == null) {
                                    if (AlarmUtils.isNetworkAvailable(currentActivity)) {
                                        val adRequest: AdRequest = AdRequest.Builder().build()
                                        BannerAdManager.cachedBanner = BannerAdView(currentActivity).apply {
                                            setAdUnitId(currentActivity.resources.getString(R.string.yandex_banner_id))
                                        }

                                        // The size is derived from the container, so the container
                                        // height must be set before this line.
                                        val adSize: BannerAdSize = BannerAdManager.getBannerSize(currentActivity, yandexAdContainerView, 1)
                                        BannerAdManager.cachedBanner?.setAdSize(adSize)
                                        CommonUtils.logBannerAd("yandex_exit_banner_ad_log Exit banner ad Called with id ${currentActivity.resources.getString(R.string.yandex_banner_id)}")
                                        BannerAdManager.cachedBanner?.loadAd(adRequest)
                                        BannerAdManager.isLoadRequested = true
                                        BannerAdManager.cachedBanner?.setBannerAdEventListener(
                                            BannerEventListener(bannerCallback, yandexAdContainerView, 0)
                                        )
                                    } else {
                                        // With no network, the failure is reported and both ad
                                        // areas are collapsed so no loading text stays on screen.
                                        bannerCallback.invoke("inner banner network error")
                                        MyApplication.getInstance().bannerAdCallback?.let { bannerListener ->
                                            val exitFragment = bannerListener as ExitFragment
                                            CommonUtils.logWithClassTag(
                                                exitFragment,
                                                "yandex_exit_banner_ad_log onAdFailedToLoad:  yandex banner ad load to fail for exit fragment"
                                            )
                                            exitFragment.hideAdViews()
                                        }
                                    }
                                } else {
                                    MyApplication.getInstance().bannerAdCallback?.let { bannerListener ->
                                        (bannerListener as ExitFragment).showYandexBannerAd(BannerAdManager.cachedBanner!!)
                                    }
                                }
                            }
                        } else {
                            // Premium users take the same failure path, which collapses the ad
                            // views.
                            bannerCallback.invoke("inner banner network error")
                            MyApplication.getInstance().bannerAdCallback?.let { bannerListener ->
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
                            bannerContainerRoot.makeGone()
                            yandexAdContainerView.makeGone()
                            yandexLoadingNativeAdTv.makeGone()
                        }

                        val adId = resources.getString(R.string.exit_bannar)
                        val adContainerView = binding.adContainerView
                        // A shared banner is reused only when it has finished loading; any other
                        // state hides the container and starts a fresh load whose result arrives
                        // through exitAdListener.
                        if (ExitBanner.adView != null && ExitBanner.adLoaded && !ExitBanner.adLoading) {
                            MyApplication.getInstance().exitAdListener?.let { exitAdListener ->
                                val exitFragment = exitAdListener as ExitFragment
                                exitFragment.showAdView(ExitBanner.adView)
                            }
                        } else {
                            try {
                                if (AlarmUtils.isNetworkAvailable(currentActivity)) {
                                    adContainerView.makeGone()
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

            // Bound to viewLifecycleOwner, so the back callback is removed when this view is
            // destroyed and is not added twice on recreation.
            currentActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = ExitCallbackHandler(this, 1))
            binding.datePicker.apply {
                appbarHeadingStart.visibility = View.INVISIBLE
                appbarBackBtn.makeVisible()
                appbarPremiumBtn.visibility = View.INVISIBLE
                appbarMenuBtn.visibility = View.INVISIBLE
                title.text = resources.getString(R.string.exit)
                appbarBackBtn.setDebouncedClickListener(ExitFragmentBinder(this@ExitFragment, 1))
            }
            binding.apply {
                btnCheckOutMore.setDebouncedClickListener(ExitFragmentBinder(this@ExitFragment, 2))
                tvTapToExit.setDebouncedClickListener(ActivityExitAction(0, currentActivity))
                chargerDetectionNew.setDebouncedClickListener(ExitFragmentBinder(this@ExitFragment, 3))
                handsFreeDetection.setDebouncedClickListener(ExitDetectionAction(this@ExitFragment, currentActivity, 0))
                motionDetectionNew.setDebouncedClickListener(ExitDetectionAction(this@ExitFragment, currentActivity, 1))
            }

            activity?.let {
                Handler(Looper.getMainLooper())
                    .post(com.google.android.material.datepicker.h_2(21, it, this@ExitFragment))
            }

            // Offline, the native container is hidden whatever the premium or provider branch did
            // above.
            if (!AlarmUtils.isNetworkAvailable(currentActivity)) {
                binding.nativeContainer3a.makeGone()
            }
        }
    }

    /**
     * Collapses the containers of both providers, so it is safe to call whichever provider was
     * chosen.
     */
    fun hideAdViews() {
        binding.apply {
            mainAdLayout.makeGone()
            nativeContainer3a.makeGone()
            adContainerView.makeGone()
            loadingBannerTv.makeGone()
            bannerContainerRoot.makeGone()
            yandexAdContainerView.makeGone()
            yandexLoadingNativeAdTv.makeGone()
        }
    }

    fun showAdView(adView: AdView?) {
        try {
            // An empty container guards against stacking a second banner when the load callback
            // fires more than once.
            if (isVisible && !isDetached && binding.adContainerView.childCount == 0) {
                binding.loadingBannerTv.makeGone()
                binding.mainAdLayout.makeVisible()
                binding.adContainerView.makeVisible()
                adView?.apply {
                    // A View can have only one parent; adding it while it is still attached
                    // elsewhere throws IllegalStateException.
                    if (parent != null) {
                        (parent as ViewGroup).removeView(this)
                    }
                    binding.adContainerView.addView(this)
                }
            }
        } catch (e: Exception) {
            // On any failure the shared banner state is reset, so the next visit loads a new ad
            // instead of reusing a broken view.
            binding.mainAdLayout.makeGone()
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
                yandexLoadingNativeAdTv.visibility = View.INVISIBLE
                yandexAdContainerView.makeVisible()
                // The container is emptied first so only one banner is ever attached; an exception
                // here is logged and the screen keeps its current views.
                yandexAdContainerView.removeAllViews()
                yandexAdContainerView.removeAllViewsInLayout()
                yandexAdContainerView.addView(bannerAdView)
            }
        } catch (e: Exception) {
            CommonUtils.logWithClassTag(this, "yandex_exit_banner_ad_log Yandex Exit Banner Ad Exception Occurs -> ${e.message}")
            e.printStackTrace()
        }
    }

    companion object {
        const val defaultMode: Int = 0

        /**
         * Stores the route, detaches every ad and state callback so late ad events no longer reach
         * this fragment, then navigates from exitFragment to sensorFragment.
         */
        fun exitAndNavigate(fragment: ExitFragment, routeId: String) {
            // The route is written before navigating, so the destination can read it from the
            // shared view model.
            fragment.viewModel.pendingRoute = routeId
            MyApplication.getInstance().exitAdListener = null
            MyApplication.getInstance().bannerAdCallback = null
            MyApplication.currentListener = null
            fragment.navigateIfCurrent(R.id.exitFragment, R.id.sensorFragment)
        }
    }
}
