package app.ui.actions2

import android.app.Dialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment
import kotlinx.coroutines.launch
import app.databinding.ItemHeaderBinding
import app.databinding.SettingsBinding2
import app.databinding.TwoTextBinding
import app.alarm.UiHelpers
import app.util2.CommonUtils

/**
 * Callback whose result depends on type. Some cases build bindings, tasks or dialogs, while others
 * run perform() and return Unit.
 */
class HomeDialogAction(
    private val fragment: HomeFragment,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (type){
            // Types 6 to 9, 11 and 12 only act and yield Unit. Type 12 falls to the else branch of
            // perform() and only dismisses newFeatureDialog.
            6 ->{ perform() }
            7 ->{ perform() }
            8 ->{ perform() }
            9 ->{ perform() }
            11 ->{ perform() }
            12 ->{ perform() }
            // Each call builds a new Dialog that has not been shown. Types 10 and 3 share this.
            10->{ createDialog() }
            3->{ createDialog() }


            // The update info for this app's package, as a task that settles when Play answers.
            0 -> (fragment.sensorStateLazy.value as AppUpdateManager).appUpdateInfo
            // The update manager, built from the application context so it does not keep this
            // fragment's activity alive. The view context is used only if that is null.
            1 -> {
                val context = fragment.binding.root.context
                AppUpdateManagerFactory.create(context.applicationContext ?: context)
            }
            // Inflated without a parent, so the root gets no layout params from a container.
            2 -> SettingsBinding2.inflate(fragment.layoutInflater)
            5 -> TwoTextBinding.inflate(fragment.layoutInflater)
            4 -> ItemHeaderBinding.inflate(fragment.layoutInflater)

            else->{
                // The launcher of the in-app update flow. AndroidX throws IllegalStateException if
                // registration happens after the fragment has been created, so the fragment builds
                // this while it is constructed, not lazily.
                fragment.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                    CommonUtils.logWithClassTag(fragment, "in-app update flow result = ${result.resultCode}")
                }
            }
        }
    }

    /**
     * Actions for the permission and new feature dialogs. Types not listed here fall to the else
     * branch and only dismiss newFeatureDialog.
     */
    fun perform() {
        when (type) {
            6 -> {
                fragment.permissionDialog.dismiss()
            }
            7 -> {
                fragment.permissionDialog.dismiss()
                fragment.navigateToSensor("whistle_detection", false)
            }
            8 -> {
                fragment.permissionDialog.dismiss()
                fragment.navigateToSensor("clap_detection", false)
            }
            9 -> {
                UiHelpers.navigateIfCurrent(fragment, R.id.homeFragment, R.id.talviTecListFragment)
            }
            11 -> {
                fragment.newFeatureDialog.dismiss()
                fragment.activity?.let {
                    fragment.analyticsHelper.logEvent(it, "newfeature_try_clicked")
                }
                // The cast needs the lazy to hold an ItemHeaderBinding, the type that case 4
                // builds.
                val value = fragment.notificationManagerLazy.value as ItemHeaderBinding

                // permissionDialog is reused: its content is replaced with this layout before the
                // buttons are wired.
                fragment.permissionDialog.setContentView(value.root)
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                fragment.permissionDialog.window?.setLayout(-1, -2)
                // If the activity is gone, a null background is passed.
                fragment.permissionDialog.window?.setBackgroundDrawable(
                    fragment.activity?.let { ContextCompat.getDrawable(it, R.drawable.new_feature_dialog_background_inset) }
                )
                fragment.permissionDialog.setCancelable(true)
                // Types 6, 7 and 8 each dismiss permissionDialog. Types 7 and 8 then open whistle
                // or clap detection.
                UiHelpers.setDebouncedClickListener(value.btnCancel,HomeDialogAction(type = 6, fragment = fragment))
                UiHelpers.setDebouncedClickListener(value.whistleTryBtn,HomeDialogAction(type = 7, fragment = fragment))
                UiHelpers.setDebouncedClickListener(value.clapTryBtn,HomeDialogAction(type = 8, fragment = fragment))

                // The coroutine is launched only while the dialog is hidden, so taps on an already
                // open dialog start nothing.
                if (!fragment.permissionDialog.isShowing) {
                    fragment.lifecycleScope.launch(block = HomeDialogCoroutine(fragment))
                }
            }
            else -> {
                fragment.newFeatureDialog.dismiss()
            }
        }
    }

    fun createDialog(): Dialog {
        // Requires fragment.binding to be available. The dialog takes the root view's context.
        val context = fragment.binding.root.context
        return Dialog(context)
    }

}
