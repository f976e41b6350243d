/*
 * Splash countdown that fills the progress bar with elapsed time and can end early depending on
 * interstitial state. Each tick stores the remaining time in the view model and sets progress to
 * totalTime minus remaining. It then checks the interstitial state of whichever ad source
 * useYandexAds selects. If an ad is ready or no load is in progress, it zeroes the remaining time,
 * calls onFinish and cancels the fragment's timer. onFinish navigates forward and cancels that
 * timer.
 */
package app.ui.actions2;

import android.os.CountDownTimer;

import app.ads2.InterstitialManager;
import app.databinding.ProgressBinding;
import app.telemetry.AdViewStyler;
import com.gardevex.antitheftalarm.ui.fragments.SplashFragment;
import app.viewmodel.SplashViewModel;

public final class SplashCountdownTimer extends CountDownTimer {
    public final /* synthetic */ ProgressBinding $this_apply;
    public final /* synthetic */ SplashFragment this$0;

    public SplashCountdownTimer(SplashFragment splashFragment, ProgressBinding progressBinding, long j, long j2) {
        super(j, j2);
        this.this$0 = splashFragment;
        this.$this_apply = progressBinding;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Navigation comes first. cancel then stops the fragment's stored timer from ticking
        // again.
        this.this$0.navigateForward();
        CountDownTimer countDownTimer = this.this$0.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        SplashFragment splashFragment = this.this$0;
        SplashViewModel splashViewModel = splashFragment.getViewModel();
        // Progress is the time elapsed at this tick. Example: totalTime 5000 and 3000 remaining
        // gives 2000.
        int progress = (int) (splashViewModel.totalTime - j);
        splashFragment.getViewModel().remainingTime = j;
        this.$this_apply.progressBar.setProgress(progress);
        if (AdViewStyler.useYandexAds()) {
            // Only an ad that is still loading with none ready keeps the countdown running. A
            // loaded ad, or nothing loading at all, ends it on this tick.
            if (InterstitialManager.interstitialAd != null || !InterstitialManager.loadingInterstitial) {
                // The early exit goes through the fragment's stored timer. If that field is null,
                // no navigation happens on this tick and the same check repeats on the next one.
                splashFragment.getViewModel().remainingTime = 0L;
                CountDownTimer countDownTimer = splashFragment.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                }
                CountDownTimer countDownTimer2 = splashFragment.countDownTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                    return;
                }
                return;
            }
            return;
        }
        // Same early-exit rule as the branch above, read from the other interstitial manager's
        // fields.
        if (app.interstitial.InterstitialManager.interstitialAd != null || !app.interstitial.InterstitialManager.isLoading) {
            splashFragment.getViewModel().remainingTime = 0L;
            CountDownTimer countDownTimer3 = splashFragment.countDownTimer;
            if (countDownTimer3 != null) {
                countDownTimer3.onFinish();
            }
            CountDownTimer countDownTimer4 = splashFragment.countDownTimer;
            if (countDownTimer4 != null) {
                countDownTimer4.cancel();
            }
        }
    }
}
