/*
 * Reacts to splash-screen events. Kinds 0 and 1 take a String and move on via
 * SplashFragment.proceed. Any other kind takes a Boolean readiness flag. When ready, it sizes the
 * progress bar from the view model's durations and replaces any running CountDownTimer with one
 * for the remaining time. That timer advances the bar on each tick and navigates forward when it
 * finishes; if no time remains, it navigates at once.
 */
package app.ui.actions2

import android.os.CountDownTimer
import app.util2.CommonUtils
import com.gardevex.antitheftalarm.ui.fragments.SplashFragment

class SplashTimerAction(private val fragment: SplashFragment, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // The String is never read; the cast only fails fast when given another type.
                input as String
                SplashFragment.proceed(fragment)
            }

            1 -> {
                input as String
                SplashFragment.proceed(fragment)
            }

            else -> {
                val ready = input as Boolean
                // A false flag does nothing, and any timer already running keeps going.
                if (ready) {
                    try {

                        val binding = fragment.binding


                        // Example: totalDuration 5000 and remainingTime 2000 give max 5000 and
                        // progress 3000, so the bar starts at sixty percent.
                        binding.progressBar.max = fragment.viewModel.totalDuration.toInt()
                        binding.progressBar.progress = (fragment.viewModel.totalDuration -
                                fragment.viewModel.remainingTime).toInt()

                        // Cancelling first keeps two timers from both driving the bar and both
                        // calling navigateForward.
                        fragment.countDownTimer?.cancel()
                        // toInt truncates the Long, so a remaining time of 0, or any value whose
                        // low 32 bits are all zero, skips the timer and navigates at once.
                        if (fragment.viewModel.remainingTime.toInt() != 0) {
                            fragment.countDownTimer = object : CountDownTimer(
                                fragment.viewModel.remainingTime,
                                fragment.viewModel.tickInterval
                            ) {

                                override fun onTick(millisUntilFinished: Long) {
                                    binding.progressBar.progress =
                                        (fragment.viewModel.totalDuration - millisUntilFinished).toInt()
                                }

                                override fun onFinish() {
                                    fragment.navigateForward()
                                }
                            }.start()
                        } else {
                            fragment.navigateForward()
                        }


                    } catch (ex: Exception) {
                        // On any exception, the splash still moves forward, and only afterwards is
                        // the timer stopped and the error logged.
                        fragment.navigateForward()

                        fragment.countDownTimer?.cancel()
                        ex.printStackTrace()
                        CommonUtils.logWithClassTag(
                            fragment,
                            "SplashInterErrorTrace initSplashTimer: splash error = ${ex.message} "
                        )
                    }
                }
            }
        }
    }
}
