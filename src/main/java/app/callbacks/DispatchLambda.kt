/*
 * Turns a permission-dialog ActionEvent into the next step, working on the untyped receiver, value
 * and context the lambda was built with. A granted event hands the activity and result launcher to
 * CommonUtils.handlePermissions. A denied event opens an AdminPermissionBindingFragment whose
 * result comes back through a CallbackDispatcher.
 */
package app.callbacks

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.permission.dialogs.ActionEvent
import app.permission.dialogs.AdminPermissionBindingFragment
import app.permission.dialogs.PermissionDenied
import app.permission.dialogs.PermissionGranted
import app.ui.actions.CallbackDispatcher
import app.util2.CommonUtils
import com.gardevex.antitheftalarm.ui.fragments.SensorFragment
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment

// The Xiaomi overlay-permission sheet's result: dispatch 3 for SensorFragment, 4 for TalviTecFragment.
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    val dispatchId: Int,
    val receiver: Any?,
    val value: Any?,
    val context: Any?
) : Function1<Any?, Any?> {

    fun handleAction(action: ActionEvent) {
        when (dispatchId) {
            // Dispatch 3 (another SensorFragment version) stands in DispatchLambdaLeftovers.kt.
            else -> {
                if (action is PermissionGranted) {
                    CommonUtils.handlePermissions(receiver as FragmentActivity, value as ActivityResultLauncher<Intent>)
                } else if (action is PermissionDenied) {
                    // On denial, context must be a TalviTecFragment and receiver a
                    // FragmentActivity, or the casts throw ClassCastException.
                    val fragment = context as TalviTecFragment
                    val activity = receiver as FragmentActivity
                    val adminPermissionBindingFragment = AdminPermissionBindingFragment()
                    // Id 9 sends the rationale dialog's result back along with this activity and
                    // fragment.
                    adminPermissionBindingFragment.resultCallback = CallbackDispatcher(9, activity, fragment)
                    adminPermissionBindingFragment.show(
                        activity.supportFragmentManager,
                        "XiaomiPermissionsRationaleDialog"
                    )
                }
            }
        }
    }

    /**
     * A non-ActionEvent argument throws ClassCastException, and Unit is always returned.
     */
    override fun invoke(p0: Any?): Any? {
        handleAction(p0 as ActionEvent)
        return Unit
    }
}
