/*
 * Waits 100 ms, then runs OtpVerifyCoroutine with the fragment and activity on the main thread,
 * returning once that call returns.
 */
package app.ui.actions2

import androidx.fragment.app.FragmentActivity
import com.gardevex.antitheftalarm.ui.fragments.EmailVerificationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun EmailVerificationCoroutine(fragment: EmailVerificationFragment, activity: FragmentActivity) {
        delay(100)
        withContext(Dispatchers.Main) {
            OtpVerifyCoroutine(fragment,activity).run()
        }
}
