package app.ads2

import android.app.Activity
import billing.BillingUtils

/** Shows the Yandex app-open ad when the app comes to the foreground (StartCallbackObserver). */
class ShowAdTask(
  private val manager: AppOpenAdManager,
) : Function0<Unit> {
  public override fun invoke() {
    // Nothing is shown while premium is active, an interstitial is showing, or appOpenAllowed is false.
    if(AppOpenAdManager.appOpenAllowed && !BillingUtils.hasPremium && !InterstitialManager.showingInterstitial) {
      val activityWeakReference = manager.activityReference
      if(activityWeakReference == null) {
        return
      }
      // Returns quietly once the activity has been collected.
      val activity = activityWeakReference.get() as Activity? ?: return
      val ad = AppOpenAdManager.loadedAd
      if(ad != null) {
        ad.setAdEventListener(manager.eventListener)
        ad.show(activity)
      } else {
        // With no loaded ad, only a load starts; nothing is shown this call.
        manager.loadAd()
      }
    }
  }
}
