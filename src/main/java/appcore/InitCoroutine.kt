package appcore

import com.gardevex.antitheftalarm.utils.MyApplication
import kotlinx.coroutines.CoroutineScope

/**
 * The start-up work that MyApplication launches on the IO dispatcher: remote-config defaults and
 * their activation.
 */
class InitCoroutine(private val application: MyApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        application.fetchRemoteConfig()
    }
}
