/*
 * Runs the intruder-selfie settings screen. It shows switches for the password-watching service,
 * the recovery e-mail and device admin, plus a dialog of overlay, camera and device-admin toggles.
 * onViewCreated registers the result launchers and sets the admin component and policy manager,
 * which onResume, showBottomSheet and the click handlers read later. Permission results come back
 * through those launchers, which reopen the dialog or refresh the admin row. Each onResume
 * re-reads every grant, syncs the toggles, closes dialogs once all grants are held, and attaches
 * SettingsToggleListener to both switches. Switch states persist in PrefsManager under
 * "buttonToggle" and "EmailTalviTecToggle".
 */
package com.gardevex.antitheftalarm.ui.fragments.talviTec

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.Dialog
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.FirebaseAnalyticsHelper
import billing.BillingUtils
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.deviceadmin.AdminReceiver
import com.gardevex.antitheftalarm.services.PasswordDetectService
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.utils.MyApplication
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import app.alarm.AppComponent
import app.alarm.navigateIfCurrent
import app.permission.dialogs.PermissionGranted
import app.util2.CommonUtils
import app.databinding.SwitchSettingsBinding
import app.databinding.SwitchesBinding
import app.permission.dialogs.CameraPermissionFragment
import app.permission.dialogs.DisplayOverAppsPermissionFragment
import app.permission.dialogs.PermissionRationaleFragment
import app.alarm.DebouncedClickListener
import app.alarm.PrefsManager
import app.alarm.UiHelpers
import app.talvitec.TalviTecFragmentArgs
import app.talvitec.CaughtSelfieDialogTask
import app.talvitec.SettingsToggleListener
import app.alarm.ClearNewImageFlag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TalviTecFragment : Fragment() {

    /**
     * Camera permission request started from the dialog's camera toggle. It is registered in a
     * property initializer, so registration happens at construction as the Activity Result API
     * requires. The result only shows a toast, and the toggle itself is resynced later by onResume
     * or showBottomSheet. The toast is posted through MainActivity, so no toast appears under any
     * other host activity.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        val context = context ?: return@registerForActivityResult
        (activity as? MainActivity)?.runOnUiThread {
            if (isGranted) {
                Toast.makeText(context, "Permission granted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Inflated on first access in onCreateView. Because it is a lazy, the same binding and root
     * view are kept for the fragment's whole life, including across view recreation.
     */
    private val binding by lazy {
        SwitchSettingsBinding.inflate(layoutInflater)
    }
    /** The screen's binding, for the switch listeners (getMainBinding()). */
    val mainBinding get() = binding
    /**
     * Content of bottomSheetDialog, inflated once and reused by each showBottomSheet call.
     * onResume writes its toggles even when the dialog has never been shown.
     */
    private val sheetBinding by lazy {
        SwitchesBinding.inflate(layoutInflater)
    }
    /**
     * Only isFromSettings is read, and it decides where system back goes.
     */
    private val viewModel: TalviTecFragmentArgs by navArgs()

    companion object {
        // Used as the initial pendingState and as the kind argument that selects the
        // service-switch behaviour of SettingsToggleListener.
        const val ZERO = 0
    }

    /** Set in onAttach from the application's component (no Hilt code generation here). */
    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Needs an application that is a GeneratedComponentManager whose component is an
        // AppComponent. Any other application class throws ClassCastException here, during attach.
        firebaseAnalyticsHelperUtil =
            ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent)
                .createAnalyticsWrapper()
    }

    /**
     * This and the next two launchers are assigned only inside onViewCreated's activity block.
     * Launching any of them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var overlayLauncher: ActivityResultLauncher<Intent>
    lateinit var requestPermissionLauncher: ActivityResultLauncher<Intent>
    private lateinit var deviceAdminLauncher: ActivityResultLauncher<Intent>
    private var cameraPermissionFragment: CameraPermissionFragment? = null
    private var pendingState = ZERO
    /**
     * Created on first access, so that first access needs an attached fragment. onResume already
     * reads isShowing, which creates the dialog even if it is never shown.
     */
    val bottomSheetDialog by lazy {
        Dialog(this@TalviTecFragment.requireContext())
    }
    @JvmField
    var adminComponent: ComponentName? = null
    @JvmField
    var devicePolicyManager: DevicePolicyManager? = null

    private val adminDialog: Dialog by lazy {
        // When context is null the fallback calls requireContext, which throws. The dialog must
        // therefore first be touched while the fragment is attached; the same holds for
        // permissionDialog below.
        Dialog(this@TalviTecFragment.context ?: return@lazy Dialog(this@TalviTecFragment.requireContext()))
    }

    private val permissionDialog: Dialog by lazy {
        Dialog(this@TalviTecFragment.context ?: return@lazy Dialog(this@TalviTecFragment.requireContext()))
    }

    /**
     * Copied from the navigation argument in onViewCreated and read by the back callback.
     */
    var shouldShowAd = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater and container are not used; the view comes from the lazy binding.
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shouldShowAd = viewModel.isFromSettings
        // The selfies row opens the list of captured selfies.
        UiHelpers.setDebouncedClickListener(binding.thirdLayout) {
            navigateIfCurrent(R.id.talviTecFragment, R.id.talviTecListFragment)
        }
        // A selfie saved since the last visit (SaveLatestImage's isNewImage) is announced once;
        // "tap to view" opens the list.
        val host = requireActivity()
        if (PrefsManager.getBooleanPref(host, "isNewImage")) {
            // Both tasks run in the fragment's lifecycleScope, so they are cancelled if the
            // fragment is destroyed first.
            lifecycleScope.launch { ClearNewImageFlag(host, null).invoke(this, null) }
            lifecycleScope.launch {
                CaughtSelfieDialogTask(host, { navigateIfCurrent(R.id.talviTecFragment, R.id.talviTecListFragment) }, null).invoke(this, null)
            }
        }
        MyApplication.getInstance().eventLogger = null
        MyApplication.getInstance().preferences = null
        // When activity is null, this whole block is skipped, leaving the launchers and admin
        // fields unset.
        activity?.let { activity ->
            overlayLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
                    (activity as? MainActivity)?.runOnUiThread {
                        if (Settings.canDrawOverlays(activity)) {
                            showBottomSheet()
                        } else {
                            Toast.makeText(activity, "Draw over apps permission not granted", Toast.LENGTH_SHORT).show()
                        }
                    }

                }
            // Fed by showOverlayRationaleSheet's system-settings intent. It behaves like
            // overlayLauncher but uses its own denial toast.
            requestPermissionLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
                    (activity as? MainActivity)?.runOnUiThread {
                        if (Settings.canDrawOverlays(activity)) {
                            showBottomSheet()
                        }else {
                            Toast.makeText(activity, "Permission to display over apps denied", Toast.LENGTH_SHORT).show()
                        }
                    }

                }
            // Only RESULT_OK acts, so a cancelled admin request does nothing. If the overlay is
            // also granted, the admin row is refreshed and the admin dialog closed; otherwise the
            // overlay permission flow starts.
            deviceAdminLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        if (Settings.canDrawOverlays(requireContext())) {
                            updateAdminSection()
                            adminDialog.dismiss()
                        } else {
                            showOverlayPermissionSheet()
                        }
                    }

                }

            // System back returns to settings when the screen was opened from there, else home.
            // Tying the callback to viewLifecycleOwner removes it along with the view.
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                navigateIfCurrent(
                    R.id.talviTecFragment,
                    if (shouldShowAd) R.id.settingsFragment else R.id.homeFragment
                )
            }

            // Identifies AdminReceiver for the add, check and remove calls on devicePolicyManager.
            adminComponent = ComponentName(activity, AdminReceiver::class.java)
            devicePolicyManager =
                activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            // Adapts the shared app bar include: hides the heading, menu and premium buttons, sets
            // the title, and shows a back button that navigates up.
            binding.datePicker.appbarHeadingStart.visibility = View.INVISIBLE
            binding.datePicker.appbarTitle.text =
                resources.getString(R.string.intruder_selfie)
            binding.datePicker.appbarMenuBtn.visibility = View.INVISIBLE
            binding.datePicker.appbarPremiumBtn.visibility = View.INVISIBLE
            UiHelpers.makeVisible(binding.datePicker.appbarBackBtn)
            UiHelpers.setDebouncedClickListener(binding.datePicker.appbarBackBtn) {
                findNavController().navigateUp()
            }

            // The premium overlay is shown only without premium, where it intercepts taps meant
            // for the switches beneath it.
            if (!BillingUtils.hasPremium) {
                UiHelpers.makeVisible(binding.premiumBg)
            } else {
                UiHelpers.makeGone(binding.premiumBg)
            }

            // The switch follows the actual service state rather than the stored flag, and that
            // state is then written back so "buttonToggle" matches it.
            val isChecked = isPasswordServiceRunning()
            binding.secondSwitch.isChecked = isChecked
            PrefsManager.saveBooleanPref(activity, "buttonToggle", binding.secondSwitch.isChecked)

            // Without premium the overlay turns the service switch off and opens the premium screen.
            UiHelpers.setDebouncedClickListener(binding.premiumBg) {
                if (!BillingUtils.hasPremium) {
                    binding.secondSwitch.isChecked = false
                    UiHelpers.navigateWithFragmentId(this, R.id.talviTecFragment, R.id.premiumFragment, R.id.talviTecFragment)
                }
            }

            // When PrefsManager has no instance, both values stay null.
            val getEmail = if (PrefsManager.getInstance() != null) {
                PrefsManager.getStringPref(activity, "EMAIL_INPUT_KEY")
            } else {
                null
            }

            val getCheckEmail = if (PrefsManager.getInstance() != null) {
                PrefsManager.getStringPref(activity, "EmailTalviTecToggle")
            } else {
                null
            }

            // Traces: with e-mail "a@b" and toggle "false" the switch ends off. With "a@b" and
            // toggle null it ends on. A null e-mail also passes != "", so with no PrefsManager
            // instance the switch turns on.
            if (getEmail != "") {
                binding.firstSwitch.isChecked = true
                if (getCheckEmail == "false") {
                    binding.firstSwitch.isChecked = false
                }
            }
        }

        // Placed after the activity block because the handler reads adminComponent, which is set
        // there.
        if (activity != null) {
            // Taps within 500 ms of the last one are ignored. The admin row is shown as removed
            // right after the removal call.
            binding.firstLayout.setOnClickListener(DebouncedClickListener(500L) {
                val component = adminComponent
                if (component != null) {
                    // With a null component, nothing is removed, yet the row below is still hidden
                    // and the switch cleared.
                    devicePolicyManager?.removeActiveAdmin(component)
                }
                UiHelpers.makeGone(binding.groupRemoveAdminPermission)
                binding.thirdSwitch.isChecked = false
            })
        }
    }

    /**
     * Compares each running service's class name with PasswordDetectService. On a null activity
     * the non-null cast fails, so this must only be called while attached.
     */
    fun isPasswordServiceRunning(): Boolean {
        val manager = (activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (PasswordDetectService::class.java.name == service.service.className) {
                return true
            }

        }
        return false
    }

    override fun onDestroy() {
        logWithClassTag("TalviTecShouldShowOpenAd of TalviTecFragment onDestroy called")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        activity?.let {
            // Logged before super.onPause(), while the activity is still available.
            firebaseAnalyticsHelperUtil.logEvent(it, "intruder_selfie_fragment_onpause")
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity != null) {
            this.activity?.let {
                firebaseAnalyticsHelperUtil.logEvent(it, "intruder_selfie_fragment_onresume")
            }
            // Each onResume re-reads the overlay, admin and camera grants, because they can change
            // in system settings while this screen is paused.
            val appSettingsCheck = Settings.canDrawOverlays(activity)
            val component = adminComponent
            // Counts as false when adminComponent is null or the policy manager is missing.
            val adminGranted = component != null && devicePolicyManager?.isAdminActive(component) == true
            val cameraGranted = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
            // Devices whose manufacturer reads "xiaomi" need both the overlay grant and a true
            // MIUI app-op 10020 allowed before this toggle counts as done. Kotlin's
            // lowercase() ignores locale, so the comparison is stable.
            val xiaomiMIUICheck = if (Build.MANUFACTURER.lowercase() == "xiaomi") {
                appSettingsCheck && isAppOpAllowed(
                    10020,
                    activity
                )
            } else {
                appSettingsCheck
            }
            // A completed grant is shown as checked and disabled, so it cannot be toggled back. An
            // incomplete overlay grant leaves the toggle enabled for another attempt.
            sheetBinding.toggleThree.isChecked = xiaomiMIUICheck
            sheetBinding.toggleThree.isEnabled = !xiaomiMIUICheck
            // The camera and admin toggles are updated here only when granted. A revoked grant
            // keeps its previous state until showBottomSheet resets both cases.
            if (cameraGranted) {
                sheetBinding.toggleTwo.isChecked = true
                sheetBinding.toggleTwo.isEnabled = false
            }
            if (adminGranted) {
                sheetBinding.btnAdminLayoutToggle.isChecked = true
                sheetBinding.btnAdminLayoutToggle.isEnabled = false
            }

            if (!bottomSheetDialog.isShowing) {
                MainActivity.interstitialShown = true
            }

            val currentDestination = MainActivity.currentDestination
            // The open ad may only show while none of this screen's dialogs is visible
            val shouldShowOpenAd = !bottomSheetDialog.isShowing && !adminDialog.isShowing && !permissionDialog.isShowing
            // Overwrites the value set just above. For example, with the sheet hidden but
            // adminDialog showing, it first becomes true, then false here.
            MainActivity.interstitialShown = shouldShowOpenAd
            logWithClassTag("TalviTecShouldShowOpenAd shouldShowOpenAd = $shouldShowOpenAd")

            if (adminGranted) {
                adminDialog.dismiss()
                adminDialog.cancel()

            }

            // Only with all three grants held is the service switch resynced from the running
            // service, and the dialog closed. Closing it runs the resync listeners set in
            // showBottomSheet.
            if (appSettingsCheck) {
                if (adminGranted && cameraGranted) {
                    binding.secondSwitch.isChecked = isPasswordServiceRunning()
                    PrefsManager.saveBooleanPref(
                        activity,
                        "buttonToggle",
                        binding.secondSwitch.isChecked
                    )

                    bottomSheetDialog.dismiss()
                    bottomSheetDialog.cancel()
                }
            }

            // Both listeners are replaced a few lines down by SettingsToggleListener instances;
            // only the last listener set on a switch stays active.
            binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
                PrefsManager.saveBooleanPref(activity, "buttonToggle", isChecked)
            }

            binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
                PrefsManager.saveStringPref(
                    activity,
                    "EmailTalviTecToggle",
                    isChecked.toString()
                )
            }
            // The switches act through SettingsToggleListener, which replaces the two listeners
            // above: kind 0 checks the permissions and starts or stops PasswordDetectService,
            // kind 1 leads to the recovery e-mail screens while no e-mail is stored.
            binding.secondSwitch.setOnCheckedChangeListener(SettingsToggleListener(this, activity, ZERO))
            binding.firstSwitch.setOnCheckedChangeListener(SettingsToggleListener(activity, this))
        }
        // Runs even when activity is null; with a null adminComponent it changes nothing.
        updateAdminSection()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Rebuilds the dialog state on every call and replaces any listeners set by an earlier call.
     * It returns without showing anything when detached.
     */
    fun showBottomSheet() {
        val activity = activity ?: return
        bottomSheetDialog.setContentView(sheetBinding.root)
        bottomSheetDialog.setCancelable(true)
        val appSettingsCheck = Settings.canDrawOverlays(activity)
        val isXiaomi = Build.MANUFACTURER.lowercase() == "xiaomi"
        // The same completion rule onResume uses, so the toggle reads the same here as after a
        // resume.
        val xiaomiMIUICheck = if (isXiaomi) {
            (appSettingsCheck && isAppOpAllowed(
                10020,
                activity
            ))
        } else {
            appSettingsCheck
        }

        sheetBinding.toggleThree.isChecked = xiaomiMIUICheck
        sheetBinding.toggleThree.isEnabled = !xiaomiMIUICheck
        val component = adminComponent
        val adminGranted = component != null && devicePolicyManager?.isAdminActive(component) == true
        if (adminGranted) {
            sheetBinding.btnAdminLayoutToggle.isChecked = true
            sheetBinding.btnAdminLayoutToggle.isEnabled = false
        } else {
            sheetBinding.btnAdminLayoutToggle.isChecked = false
            sheetBinding.btnAdminLayoutToggle.isEnabled = true
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            sheetBinding.toggleTwo.isChecked = true
            sheetBinding.toggleTwo.isEnabled = false
        } else {
            sheetBinding.toggleTwo.isChecked = false
            sheetBinding.toggleTwo.isEnabled = true
        }

        UiHelpers.setDebouncedClickListener(sheetBinding.toggleThree) {
            // This branch runs on Xiaomi when the overlay is granted but the app-op is not (the
            // toggle stays enabled), and opens this app's details page in system settings. Every
            // other case starts the overlay permission sheets.
            if (isXiaomi && appSettingsCheck) {
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)
                    )
                )
            } else {
                showOverlayPermissionSheet()
            }
        }

        // Waits 160 ms before the system admin screen. The coroutine uses the view's lifecycle, so
        // it is dropped if the view is destroyed during the delay.
        UiHelpers.setDebouncedClickListener(sheetBinding.btnAdminLayoutToggle) {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(160)
                requestDeviceAdmin()
            }
        }

        // Fires on a change the user makes (not on the state set above) and asks for the camera
        // permission after 160 ms.
        sheetBinding.toggleTwo.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed) viewLifecycleOwner.lifecycleScope.launch {
                delay(160)
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }

        // Dialog.cancel() also dismisses, so a cancel runs both listeners. Each one resyncs the
        // switches from prefs: the second from "buttonToggle", the first on whenever the stored
        // email is not "" and the stored e-mail toggle is not "false".
        bottomSheetDialog.setOnDismissListener {
            binding.secondSwitch.isChecked =
                PrefsManager.getBooleanPref(activity, "buttonToggle")
            binding.firstSwitch.isChecked =
                PrefsManager.getStringPref(activity, "EMAIL_INPUT_KEY") != "" &&
                    PrefsManager.getStringPref(activity, "EmailTalviTecToggle") != "false"
        }

        bottomSheetDialog.setOnCancelListener {
            binding.secondSwitch.isChecked =
                PrefsManager.getBooleanPref(activity, "buttonToggle")
            binding.firstSwitch.isChecked =
                PrefsManager.getStringPref(activity, "EMAIL_INPUT_KEY") != "" &&
                    PrefsManager.getStringPref(activity, "EmailTalviTecToggle") != "false"

        }

        // Copies the dialog window's current attributes, then makes it full width with content
        // height. The transparent background lets the sheet layout draw its own shape.
        val layout = WindowManager.LayoutParams()
        val mWindow = bottomSheetDialog.window
        layout.copyFrom(mWindow?.attributes)
        layout.width = WindowManager.LayoutParams.MATCH_PARENT
        layout.height = WindowManager.LayoutParams.WRAP_CONTENT
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.window?.attributes = layout
        // Showing is launched in lifecycleScope, so it is skipped if the fragment is destroyed
        // before the coroutine runs.
        lifecycleScope.launch {
            bottomSheetDialog.show()
        }

    }

    /**
     * Opens the system prompt to activate AdminReceiver with an explanation string. The result is
     * handled by deviceAdminLauncher.
     */
    fun requestDeviceAdmin() {
        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
            putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent)
            putExtra(
                DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                getString(R.string.to_capture_intruders_selfie_we_need_to_monitor_lock_screen_activity_for_incorrect_password_attempts_to_do_this_we_need_to_activate_our_app_as_a_device_admin)
            )
        }
        deviceAdminLauncher.launch(intent)
    }

    /**
     * First step of the overlay flow: on PermissionGranted it opens the rationale sheet, which
     * then sends the user to system overlay settings. Any other callback value ends the flow.
     */
    private fun showOverlayPermissionSheet() {
        val bottomSheet = DisplayOverAppsPermissionFragment()
        bottomSheet.callback = {
            if (it is PermissionGranted) showOverlayRationaleSheet()
        }
        bottomSheet.show(
            parentFragmentManager,
            "OverlayPermissionBottomSheetFragment"
        )
    }

    /**
     * On PermissionGranted it opens this package's system overlay-permission page. The return
     * lands in requestPermissionLauncher, which reopens the dialog if the overlay is now allowed.
     */
    fun showOverlayRationaleSheet() {
        val bottomSheet = PermissionRationaleFragment()
        bottomSheet.callback = {
            if (it is PermissionGranted) requestPermissionLauncher.launch(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                ).apply {
                    data = Uri.parse("package:${requireContext().packageName}")
                }
            )
        }
        bottomSheet.show(
            parentFragmentManager,
            "OverlayPermissionRationaleBottomSheetFragment"
        )
    }

    /**
     * Shows the remove-admin group and checks thirdSwitch only while admin is active. With a null
     * component, the row keeps its current state.
     */
    private fun updateAdminSection() {
        val component = adminComponent
        if (component != null) {
            if (devicePolicyManager?.isAdminActive(component) == true) {
                UiHelpers.makeVisible(binding.groupRemoveAdminPermission)
                binding.thirdSwitch.isChecked = true
            } else {
                UiHelpers.makeGone(binding.groupRemoveAdminPermission)
                binding.thirdSwitch.isChecked = false
            }
        }
    }

    /**
     * MIUI's own app-ops (e.g. 10020) are checked through the hidden AppOpsManager.checkOp; mode 0
     * is allowed. Any reflection failure counts as not allowed.
     */
    private fun isAppOpAllowed(op: Int, context: Context): Boolean {
        return try {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val method = appOpsManager.javaClass.getMethod(
                "checkOp", Integer.TYPE, Integer.TYPE, String::class.java
            )
            // Outside an incoming binder call, Binder.getCallingUid() returns this process's own
            // uid, so the op is checked for this app.
            method.invoke(appOpsManager, op, Binder.getCallingUid(), context.packageName) as Int == 0
        } catch (e: Exception) {
            false
        }
    }
}

// The bindings' fields under the names this screen reads them by.
private val SwitchesBinding.btnAdminLayoutToggle get() = toggleOne
/**
 * Aliases: premiumBg is the settings layout's secondLayout, groupRemoveAdminPermission is its
 * group, and btnAdminLayoutToggle above is the sheet's toggleOne.
 */
private val SwitchSettingsBinding.premiumBg get() = secondLayout
private val SwitchSettingsBinding.groupRemoveAdminPermission get() = group
/**
 * Passes this fragment to CommonUtils so the log line carries its class tag.
 */
private fun Fragment.logWithClassTag(message: String) = CommonUtils.logWithClassTag(this, message)
