package app.callbacks

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.permission.dialogs.ActionEvent
import app.permission.dialogs.AdminPermissionBindingFragment
import app.permission.dialogs.PermissionDenied
import app.permission.dialogs.PermissionGranted
import app.ui.actions.CallbackDispatcher
import app.ui.actions2.SensorResultHandler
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
            // Dispatch 3 serves SensorFragment and the other branch serves TalviTecFragment.
            // Only the denied path shows the rationale dialog, and its result goes back through a
            // callback bound to the same activity and fragment.
            3 -> {
                if (action is PermissionGranted) {
                    CommonUtils.handlePermissions(receiver as FragmentActivity, value as ActivityResultLauncher<Intent>)
                } else if (action is PermissionDenied) {
                    val fragment = context as SensorFragment
                    val activity = receiver as FragmentActivity
                    val adminPermissionBindingFragment = AdminPermissionBindingFragment()
                    adminPermissionBindingFragment.resultCallback = SensorResultHandler(activity, fragment, 4)
                    adminPermissionBindingFragment.show(
                        activity.supportFragmentManager,
                        "XiaomiPermissionsRationaleDialog"
                    )
                }
            }

            else -> {
                if (action is PermissionGranted) {
                    CommonUtils.handlePermissions(receiver as FragmentActivity, value as ActivityResultLauncher<Intent>)
                } else if (action is PermissionDenied) {
                    val fragment = context as TalviTecFragment
                    val activity = receiver as FragmentActivity
                    val adminPermissionBindingFragment = AdminPermissionBindingFragment()
                    adminPermissionBindingFragment.resultCallback = CallbackDispatcher(9, activity, fragment)
                    adminPermissionBindingFragment.show(
                        activity.supportFragmentManager,
                        "XiaomiPermissionsRationaleDialog"
                    )
                }
            }
        }
    }

    override fun invoke(p0: Any?): Any? {
        handleAction(p0 as ActionEvent)
        return Unit
    }
}
