/*
 * Relays Yandex banner events into the ad state held by BannerAdManager and to the fragment
 * registered on AdManager. kind picks the slot: 0 is the exit banner, which uses the third-banner
 * flags and an exitCallback cast to ExitFragment. Any other value is the home banner, which uses
 * the second-banner flags and an adCallback cast to HomeFragment. Every load, failure and
 * impression clears that slot's loading flag and passes a short status string to listener. Clicks,
 * leaving the app and returning to it are ignored.
 */
package app.ads2

import android.view.ViewGroup
import app.telemetry.AdManager
import app.util2.CommonUtils
import com.gardevex.antitheftalarm.ui.fragments.ExitFragment
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class BannerListener(
  val listener: (String) -> Unit,
  val bannerView: BannerAdView,
  val kind: Int,
) : BannerAdEventListener {
  public override fun onAdClicked() {
  }

  /**
   * The loading flag is cleared first, and only then is the registered fragment handed the cached
   * view, so the flag already reads false while the fragment shows it.
   */
  public override fun onAdLoaded() {
    when (kind) {
      0 -> {
        BannerAdManager.isThirdBannerLoading = false
      }
      else -> BannerAdManager.isSecondBannerLoading = false
    }
    when (kind) {
      0 -> {
        with(AdManager.getInstance()) {
          // Logs the callback itself, which is null when no exit fragment is registered.
          CommonUtils.logWithClassTag(this@BannerListener, "YandexListenerCheck onAdLoaded listener is ${exitCallback}")
          val callback = exitCallback
          // With no exit fragment registered, nothing is placed on screen and only listener hears
          // of the load.
          if(callback != null) {
            // Shows the cached banner rather than bannerView; throws if thirdBannerView is null while
            // an exit callback is set.
            val bannerAdView = BannerAdManager.thirdBannerView!!
            (callback as ExitFragment).showYandexBannerAd(bannerAdView)
          }
        }
        // Called whether or not a fragment took the banner.
        listener("inner banner loaded")
        CommonUtils.logBannerAd("yandex_exit_banner_ad_log Exit banner ad loaded")
      }
      else  -> {
        // A set adCallback that is not a HomeFragment makes the cast throw ClassCastException.
        val fragPrivateCallback = AdManager.getInstance().adCallback
        if(fragPrivateCallback != null) {
          // Shows secondBannerView rather than bannerView; throws if it is null while a home callback
          // is set.
          val bannerAdView = BannerAdManager.secondBannerView!!
          (fragPrivateCallback as HomeFragment).showYandexBanner(bannerAdView)
        }
        listener("inner banner loaded")
        // Layout params are null until the view has been given them or added to a parent, so an
        // unattached view throws here.
        val layoutParams = bannerView.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // Stretches the banner to its parent's width.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the params, rather than only mutating them, is what makes the view request a
        // new layout.
        bannerView.layoutParams = layoutParams
        CommonUtils.logBannerAd("yandex_banner_ad_log banner ad loaded")
      }
    }
  }

  public override fun onAdFailedToLoad(error: AdRequestError) {
    when (kind) {
      0 -> {
        CommonUtils.logBannerAd("yandex_exit_banner_ad_log Exit failed to load yandex Exit banner with error = ${error.description}")
        // A failure sets the same shown flag that an impression sets for this slot.
        BannerAdManager.isThirdBannerShown = true
        BannerAdManager.isThirdBannerLoading = false
        // Only the exit slot drops its cached view; secondBannerView is left as it is.
        BannerAdManager.thirdBannerView = null
      }
      else -> {
        CommonUtils.logBannerAd("yandex_banner_ad_log failed to load yandex banner with error = ${error.description}")
        BannerAdManager.isSecondBannerLoading = false
        BannerAdManager.isSecondBannerShown = true
      }
    }
    when (kind) {
      0 -> {
        // For the exit slot, listener fires before the fragment hides its views; for the home
        // slot, it fires after hideBannerAds.
        listener("inner banner failed to load")
        with(AdManager.getInstance()) {
          CommonUtils.logWithClassTag(this@BannerListener, "YandexListenerCheck onAdFailedToLoad listener is ${exitCallback}")
          val callback = exitCallback
          if(callback != null) {
            val exitFrag = callback as ExitFragment
            CommonUtils.logWithClassTag(exitFrag, "yandex_exit_banner_ad_log onAdFailedToLoad:  yandex banner ad load to fail for exit fragment")
            exitFrag.hideAdViews()
          }
        }
      }
      else  -> {
        // A set adCallback must be a HomeFragment, or the cast throws.
        val fragPrivateCallback = AdManager.getInstance().adCallback
        if(fragPrivateCallback != null) {
          (fragPrivateCallback as HomeFragment).hideBannerAds()
        }
        listener("inner banner failed to load")
      }
    }
  }

  public override fun onImpression(impressionData: ImpressionData?) {
    when (kind) {
      0 -> {
        CommonUtils.logBannerAd("yandex_exit_banner_ad_log Exit banner ad Impression")
        BannerAdManager.isThirdBannerLoading = false
        // Throws in the same way as in onAdLoaded if the view has no layout params.
        val layoutParams = bannerView.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // Lets the height follow the ad's content.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bannerView.layoutParams = layoutParams
        with(AdManager.getInstance()) {
          // isThirdBannerShown is set only while an exit fragment is registered; otherwise the
          // impression leaves it unchanged.
          if(exitCallback != null) {
            BannerAdManager.isThirdBannerShown = true
            BannerAdManager.isThirdBannerLoading = false
          }
          // Reached even when exitCallback is null.
          listener("inner banner impression")
        }
      }
      else -> {
        CommonUtils.logBannerAd("yandex_banner_ad_log banner ad Impression")
        // The home slot's shown flag is never set here; only a load failure sets it.
        BannerAdManager.isSecondBannerLoading = false
        listener("inner banner impression")
      }
    }
  }

  public override fun onLeftApplication() {
  }

  public override fun onReturnedToApplication() {
  }
}
