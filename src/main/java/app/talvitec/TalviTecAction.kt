/*
 * Runs one of several jobs for a TalviTecFragment, chosen by mode when invoked. Modes 0, 3 and 7
 * create a Dialog, 1 and 4 inflate a layout and wrap its views in a binding, and every other mode
 * goes through runAction. The binding builders check each required view in a fixed order and track
 * the id being checked, so a miss is reported by resource name. runAction switches on the same
 * mode, so its branches match the modes that reach it: 2, 5, 6 and any other value outside 0 to 7.
 */
package app.talvitec

import android.app.Dialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.alarm.UiHelpers
import app.databinding.SwitchSettingsBinding
import app.databinding.SwitchesBinding
import app.permission.dialogs.AdminPermissionFragment
import app.views.ViewFinder
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.material.datepicker.c_2
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment

class TalviTecAction(
    private val fragment: TalviTecFragment,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> createDialog()
            1 -> inflateBinding()
            // Appending Unit gives the branch a value for the Any? result, as runAction itself
            // returns nothing.
            2 -> { runAction(); Unit }
            3 -> createDialog()
            4 -> inflateExtra()
            5 -> { runAction(); Unit }
            6 -> { runAction(); Unit }
            7 -> createDialog()
            else -> { runAction(); Unit }
        }
    }

    /**
     * Inflates locked_screen_permissions with no parent and returns a binding with the root and
     * three switches; the other lookups only confirm that those views exist.
     */
    private fun inflateExtra(): SwitchesBinding {
        val view = fragment.layoutInflater.inflate(R.layout.locked_screen_permissions, null, false)
        // id is reassigned before each lookup, so after return@run it names the view that was
        // missing; if btnCameraLayoutToggle is absent, id holds R.id.btnCameraLayoutToggle when
        // the exception is thrown.
        var id = R.id.admin_layout
        // Binds the required views, failing with the id of the first missing one
        run {
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.admin_layout_image
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.admin_layout_text_layout
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.btnAdminLayoutToggle
            // A view that exists but is not a SwitchCompat throws ClassCastException here instead
            // of reaching the missing-view message.
            val adminToggle = (ViewFinder.findById(id, view) as SwitchCompat?) ?: return@run
            id = R.id.btnCameraLayoutToggle
            val cameraToggle = (ViewFinder.findById(id, view) as SwitchCompat?) ?: return@run
            id = R.id.btnScreenOverlayToggle
            val overlayToggle = (ViewFinder.findById(id, view) as SwitchCompat?) ?: return@run
            id = R.id.camera_image
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.camera_layout
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.camera_text_layout
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.dark_mode_image
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.dark_mode_text_layout
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.heading
            ViewFinder.findById(id, view) ?: return@run
            // The inflated top view must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            id = R.id.screen_overlay_layout
            ViewFinder.findById(id, view) ?: return@run
            // This return leaves inflateExtra itself, not just the run block, so the lines below
            // run only after a return@run.
            return SwitchesBinding(root, adminToggle, cameraToggle, overlayToggle)
        }
        // getResourceName yields the package:type/entry form of the missing id for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun createDialog(): Dialog {
        // The Dialog uses the main binding's root layout context, so mainBinding must be ready
        // before modes 0, 3 or 7 are invoked.
        val context = fragment.mainBinding.rootLayout.context
        return Dialog(context)
    }

    private fun inflateBinding(): SwitchSettingsBinding {
        // Inflates fragment_intruder_selfie with the same first-miss pattern, passing nine of the
        // found views into SwitchSettingsBinding.
        val view = fragment.layoutInflater.inflate(R.layout.fragment_intruder_selfie, null, false)
        var id = R.id.appbar_main
        // Binds the required views, failing with the id of the first missing one
        run {
            val appbar = ViewFinder.findById(id, view) ?: return@run
            val appbarBinding = c_2.a(appbar)
            id = R.id.btnEmailTalviTecToggle
            val emailToggle = (ViewFinder.findById(id, view) as SwitchCompat?) ?: return@run
            id = R.id.btnLockTalviTecToggle
            val lockToggle = (ViewFinder.findById(id, view) as SwitchCompat?) ?: return@run
            id = R.id.clRemoveAdminSwitchContainer
            val removeAdminContainer = (ViewFinder.findById(id, view) as ConstraintLayout?) ?: return@run
            id = R.id.diamond
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.email_intruder_selfie_layout
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.email_text_layout
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.groupRemoveAdminPermission
            // This view must be a constraint Group, and the containers at premium_bg and selfies
            // must be ConstraintLayouts, or the cast throws.
            val removeAdminGroup = (ViewFinder.findById(id, view) as Group?) ?: return@run
            id = R.id.intruder_premium_subtext
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.intruder_selfie_lock_layout
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.intruder_text
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.lock_text_layout
            ViewFinder.findById(id, view) ?: return@run
            val root = view as ConstraintLayout
            id = R.id.premium_bg
            val premiumBackground = (ViewFinder.findById(id, view) as ConstraintLayout?) ?: return@run
            id = R.id.selfies
            val selfiesLayout = (ViewFinder.findById(id, view) as ConstraintLayout?) ?: return@run
            id = R.id.switchRemoveAdmin
            val removeAdminSwitch = (ViewFinder.findById(id, view) as SwitchCompat?) ?: return@run
            id = R.id.textView4
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.tvRemoveAdminDetail
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.tvRemoveAdminPermission
            ViewFinder.findById(id, view) ?: return@run
            id = R.id.viewIntruderSelfies
            ViewFinder.findById(id, view) ?: return@run
            return SwitchSettingsBinding(
                root, appbarBinding, emailToggle, lockToggle,
                removeAdminContainer, removeAdminGroup, premiumBackground, selfiesLayout,
                removeAdminSwitch
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Public, so a direct call with mode 0, 1, 3, 4 or 7 also falls into the else branch and opens
     * the admin permission sheet.
     */
    fun runAction() {
        when (mode) {
            2 -> {
                // The back target depends on shouldShowAd: settings when set, home otherwise. Both
                // calls pass talviTecFragment as the expected current destination.
                if (fragment.shouldShowAd) {
                    app.alarm.UiHelpers.navigateIfCurrent(fragment, R.id.talviTecFragment, R.id.settingsFragment)
                } else {
                    app.alarm.UiHelpers.navigateIfCurrent(fragment, R.id.talviTecFragment, R.id.homeFragment)
                }
            }
            // Mode 5 always targets talviTecListFragment, using the same current-destination check
            // as mode 2.
            5 -> app.alarm.UiHelpers.navigateIfCurrent(fragment, R.id.talviTecFragment, R.id.talviTecListFragment)
            6 -> {
                if (fragment.shouldShowAd) {
                    // With shouldShowAd set, navigation uses generated directions with the
                    // arguments false and true; otherwise it goes to premiumFragment by id.
                    app.alarm.UiHelpers.navigateWithDirections(fragment, R.id.talviTecFragment, ActionTalviTecFragmentToGetPremiumFragment(false, true))
                } else {
                    app.alarm.UiHelpers.navigateWithFragmentId(fragment, R.id.talviTecFragment, R.id.premiumFragment, R.id.talviTecFragment)
                }
            }
            else -> {
                // The fragment's bottom sheet is dismissed before the activity check, so it closes
                // even when the fragment has no activity and no sheet follows.
                fragment.bottomSheetDialog.dismiss()
                val activity = fragment.activity
                if (activity != null) {
                    AdminPermissionFragment()
                    // The callback carries the fragment and the value 2, and is attached to
                    // whichever sheet ends up shown.
                    val callback = app.talvitec.IntruderPermissionCallback(fragment, 2)
                    val supportFragmentManager = activity.supportFragmentManager
                    // A sheet already registered under this tag is reused rather than a second one
                    // being created. In both branches the callback is set, and a sheet that is
                    // already added is not shown again.
                    val existing = supportFragmentManager.findFragmentByTag("AdminPermissionBottomSheetFragment")
                            as? AdminPermissionFragment
                    if (existing != null) {
                        existing.callback = callback
                        if (!existing.isAdded) existing.show(supportFragmentManager, "AdminPermissionBottomSheetFragment")
                    } else {
                        // The callback is set before show, so the new sheet has it from the start.
                        val sheet = AdminPermissionFragment()
                        sheet.callback = callback
                        sheet.show(supportFragmentManager, "AdminPermissionBottomSheetFragment")
                    }
                }
            }
        }
    }
}
