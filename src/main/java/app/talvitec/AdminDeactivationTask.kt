/*
 * Runs one of two deferred jobs as a no-argument function, and which public constructor built it
 * fixes the job. The fragment form turns off the app's device-admin grant and then schedules a
 * follow-up on the main thread. The timer form delivers a countdown's final callbacks, then stops
 * and resets the timer.
 */
package app.talvitec

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment
import kotlin.jvm.internal.Ref
import timer.CountdownTimer

class AdminDeactivationTask private constructor(
    private val mode: Int,
    private val owner: Any,
    private val millis: Long,
    private val receiver: Any
) : () -> Unit {

    /**
     * Fixes the delay at 500 ms, so the follow-up below runs 500 - 100 = 400 ms after the admin is
     * removed.
     */
    constructor(
        fragment: TalviTecFragment,
        activity: FragmentActivity
    ) : this(
        mode = 0,
        owner = fragment,
        millis = 500L,
        receiver = activity
    )

    constructor(
        elapsed: Ref.LongRef,
        timer: CountdownTimer,
        millis: Long
    ) : this(
        mode = 1,
        owner = elapsed,
        millis = millis,
        receiver = timer
    )

    override fun invoke() {
        runTask()
    }

    private fun runTask() {
        when (mode) {
            0 -> {
                val h0 = owner as TalviTecFragment
                // Without an admin component there is nothing to check or remove, so the job does
                // nothing.
                val componentName = h0.adminComponent ?: return
                val activity = receiver as FragmentActivity
                val currentDPM = h0.devicePolicyManager
                // The follow-up is scheduled only when admin was active and has just been removed.
                if (currentDPM?.isAdminActive(componentName) == true) {
                    h0.devicePolicyManager?.removeActiveAdmin(componentName)
                    Handler(Looper.getMainLooper()).postDelayed(
                        com.google.android.material.datepicker.h_2(23, h0, activity),
                        millis - 100
                    )
                }
                return
            }

            else -> {
                val elapsed = owner as Ref.LongRef
                // onElapsed fires only when some time was counted, while onFinished below always
                // fires, both with millis.
                if (elapsed.element > 0L) {
                    val timer = receiver as CountdownTimer
                    timer.onElapsed.invoke(millis)
                }
                val timer = receiver as CountdownTimer
                // Stops and clears the timer after its finish callback, and sets state 1 last.
                with(timer) {
                    onFinished.invoke(millis)
                    stopTicking()
                    clearState()
                    state = 1
                }
                return
            }
        }
    }
}
