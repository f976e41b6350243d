/*
 * Waits 800 ms, marks an interstitial as showing, shows any cached interstitial, then attaches an
 * event listener of kind 2.
 */
package app.ads2

import android.app.Activity
import kotlinx.coroutines.delay

suspend fun showInterstitialAfterDelay(activity: Activity, callback: (String) -> Unit) {
  delay(800L)
  InterstitialManager.showingInterstitial = true
  val interstitialAd = InterstitialManager.interstitialAd
  if(interstitialAd != null) {
    interstitialAd.show(activity)
  }
  InterstitialManager.interstitialAd?.setAdEventListener(InterstitialEventListener(activity, callback, 2))
}
