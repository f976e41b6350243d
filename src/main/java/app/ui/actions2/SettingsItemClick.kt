/*
 * Turns a click on one of the settings screen's entries into its action, choosing the branch by
 * the integer mode fixed when the instance is built. Modes 0 to 2 build and show a dialog: the
 * stored choice is read through PrefsManager to preselect a row, and each row gets its own
 * listener object. The other modes navigate away from the settings destination, open a rate
 * dialog, launch a share chooser or check the network before navigating. Every branch also logs
 * one analytics event through the fragment's helper. As a zero-argument function, it is run by
 * calling invoke with nothing passed in.
 */
package app.ui.actions2

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.alarm.AlarmUtils as CommonUtils
import app.alarm.PrefsManager
import app.alarm.RingtoneController
import app.alarm.UiHelpers
import app.callbacks.ProviderLambda
import app.databinding.DialogAlarmToneBinding
import app.databinding.SetDeactivateTimerDialogBinding
import app.databinding.SetTimerDialogBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.ui.actions2.ActionSettingsFragmentToCreatePinFragment as CreatePinDirections
import app.ui.actions2.ActionSettingsFragmentToAuthenticationFragment as AuthenticationDirections

// Click handler for the settings entries; mode selects which entry was clicked.
class SettingsItemClick(private val fragment: SettingsFragment, private val activity: FragmentActivity,
                        private val mode: Int
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Each call inflates fresh views and creates a new dialog and listeners, so nothing from an
     * earlier click is reused. Any mode outside 0 to 9 falls through to the last branch.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val binding = DialogAlarmToneBinding.inflate(fragment.layoutInflater)

                // A plain Dialog holds the inflated layout, which carries its own Cancel and Done
                // buttons. Being cancelable, it can also be closed with back without Done running.
                val dialog = Dialog(activity)
                dialog.setContentView(binding.root)
                dialog.setCancelable(true)

                // This one reference object is handed to all five row actions and to the Done
                // listener. Whatever value sits in element when Done is pressed is the value that
                // gets saved.
                val selectedTone = Ref.ObjectRef<Int>()
                selectedTone.element = PrefsManager.getIntPref(activity, 0, UiHelpers.selectedRingtoneKey)
                // The saved tone (1 to 5) is highlighted; a stored 0 highlights the first tone row,
                // which is passed as 1 here although its listener below uses index 0.
                fragment.updateToneSelection(binding, if (selectedTone.element == 0) 1 else selectedTone.element)
                // Rows pass indexes 0 to 4 to their actions, one per row, in layout order.
                UiHelpers.setDebouncedClickListener(binding.layoutTone1, SettingsRingtoneAction(selectedTone, fragment,binding, activity, 0))
                UiHelpers.setDebouncedClickListener(binding.layoutTone2, SettingsRingtoneAction(selectedTone, fragment,binding, activity, 1))
                UiHelpers.setDebouncedClickListener(binding.layoutTone3, SettingsRingtoneAction(selectedTone, fragment,binding, activity, 2))
                UiHelpers.setDebouncedClickListener(binding.layoutTone4, SettingsRingtoneAction(selectedTone, fragment,binding, activity, 3))
                UiHelpers.setDebouncedClickListener(binding.layoutTone5, SettingsRingtoneAction(selectedTone, fragment,binding, activity, 4))

                // Cancel uses a different SettingsDialogAction constructor: the dialog comes first
                // and no numeric code is passed.
                UiHelpers.setDebouncedClickListener(
                    binding.btnCancel,
                    SettingsDialogAction(dialog ,fragment , activity )
                )
                UiHelpers.setDebouncedClickListener(binding.btnDone) {
                    // In this branch, only Done writes the tone preference, so closing the dialog
                    // any other way does not save here.
                    PrefsManager.setIntPref(activity, selectedTone.element, UiHelpers.selectedRingtoneKey)
                    // A tone that is still playing is stopped so it does not outlive the dialog.
                    if (RingtoneController.isPlaying() == true) {
                        RingtoneController.stop()
                    }
                    dialog.dismiss()
                    fragment.firebaseAnalyticsHelper.logEvent(activity, "setting_activity_ringtone_done_button_clicked")
                }

                // The window's current attributes are copied so that only width and height change.
                // The copy is written back before show, so the sizes apply when the dialog first
                // appears.
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(dialog.window?.getAttributes())
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                // Only the inflated layout's own background is visible.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.attributes = layoutParams

                // Shown only after all listeners and window attributes are set.
                dialog.show()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_alarm_tone_button_clicked"
                )
            }

            1 -> {
                val binding = SetDeactivateTimerDialogBinding.inflate(fragment.layoutInflater)

                val dialog = Dialog(activity)
                dialog.setContentView(binding.root)
                dialog.setCancelable(true)

                // The stored deactivate time is a Long in steps of 5 from 0 to 25, and each value
                // highlights one radio button and label pair. For example, a stored 10 highlights
                // rb15 together with txt10Sec.
                val selectedItem1 = PrefsManager.getSensorDeactivateTime(activity)
                when (selectedItem1) {
                    0L -> fragment.highlightTone(binding.rb5, binding.txt01Sec)
                    5L -> fragment.highlightTone(binding.rb10, binding.txt05Sec)
                    10L -> fragment.highlightTone(binding.rb15, binding.txt10Sec)
                    15L -> fragment.highlightTone(binding.rb20, binding.txt15Sec)
                    20L -> fragment.highlightTone(binding.rb25, binding.txt20Sec)
                    25L -> fragment.highlightTone(binding.rb30, binding.txt25Sec)
                    else -> {
                        // Any other stored value checks rb5 and tints it blue directly, and no
                        // label is passed as in the cases above.
                        binding.rb5.isChecked = true
                        binding.rb5.buttonTintList = android.content.res.ColorStateList.valueOf(
                            fragment.resources.getColor(R.color.blue_color, null)
                        )
                    }
                }
                // Codes 1 to 6 identify these six rows, in layout order, to SettingsDialogAction.
                // The start-timer dialog below uses 7 to 12, so rows of the two dialogs never
                // share a code.
                UiHelpers.setDebouncedClickListener(binding.layout5,SettingsDialogAction(activity,dialog,fragment,1))
                UiHelpers.setDebouncedClickListener(binding.layout10,SettingsDialogAction(activity,dialog,fragment,2))
                UiHelpers.setDebouncedClickListener(binding.layout15,SettingsDialogAction(activity,dialog,fragment,3))
                UiHelpers.setDebouncedClickListener(binding.layout20,SettingsDialogAction(activity,dialog,fragment,4))
                UiHelpers.setDebouncedClickListener(binding.layout25,SettingsDialogAction(activity,dialog,fragment,5))
                UiHelpers.setDebouncedClickListener(binding.layout30,SettingsDialogAction(activity,dialog,fragment,6))
                // Dismiss code 0 marks this dialog; the start-timer dialog passes 1.
                dialog.setOnDismissListener(SettingsDismissListener(fragment ,activity  , 0))

                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(dialog.window?.getAttributes())
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.attributes = layoutParams

                dialog.show()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_activity_deactivate_timer_button_clicked"
                )
            }

            2 -> {
                val binding = SetTimerDialogBinding.inflate(fragment.layoutInflater)

                val dialog = Dialog(activity)
                dialog.setContentView(binding.root)
                dialog.setCancelable(true)

                // Unlike the deactivate time, the start time is read as a string. Any value other
                // than the five listed, "5" included, reaches the else branch and checks rb5.
                when (PrefsManager.getStringPref(activity,"SensorStartTime")) {
                    "10" -> {
                        binding.rb10.isChecked = true
                    }
                    "15" -> {
                        binding.rb15.isChecked = true
                    }
                    "20" -> {
                        binding.rb20.isChecked = true
                    }
                    "25" -> {
                        binding.rb25.isChecked = true
                    }
                    "30" -> {
                        binding.rb30.isChecked = true
                    }
                    else -> {
                        binding.rb5.isChecked = true
                    }
                }

                // Codes 7 to 12 continue after the deactivate dialog's 1 to 6.
                UiHelpers.setDebouncedClickListener(binding.layout5,SettingsDialogAction(activity,dialog,fragment,7))
                UiHelpers.setDebouncedClickListener(binding.layout10,SettingsDialogAction(activity,dialog,fragment,8))
                UiHelpers.setDebouncedClickListener(binding.layout15,SettingsDialogAction(activity,dialog,fragment,9))
                UiHelpers.setDebouncedClickListener(binding.layout20,SettingsDialogAction(activity,dialog,fragment,10))
                UiHelpers.setDebouncedClickListener(binding.layout25,SettingsDialogAction(activity,dialog,fragment,11))
                UiHelpers.setDebouncedClickListener(binding.layout30,SettingsDialogAction(activity,dialog,fragment,12))
                dialog.setOnDismissListener(SettingsDismissListener(fragment ,activity  , 1))

                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(dialog.window?.getAttributes())
                // This dialog alone spans the full window width; the other two wrap their content.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.attributes = layoutParams

                dialog.show()
                fragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "setting_activity_timer_button_clicked"
                )
            }

            3 -> {
                // With no PIN yet, navigation goes to the create-PIN route with all four flags
                // false. Once a PIN exists, it goes to the authentication route instead.
                if (!fragment.pinCreated){

                    UiHelpers.navigateWithDirections(fragment,
                        R.id.settingsFragment,
                        CreatePinDirections(
                            false,
                            false,
                            false,
                            false
                        )
                    )

                }else{

                    UiHelpers.navigateWithDirections(fragment,
                        R.id.settingsFragment,
                        AuthenticationDirections()
                    )

                }
                // Logged after either branch, so the event does not show which route was taken.
                fragment.firebaseAnalyticsHelper.logEvent(activity, "setting_activity_pin_code_button_clicked")
            }

            4 -> {
                // Logged before navigating, whereas the feedback entry logs after.
                fragment.firebaseAnalyticsHelper.logEvent(activity, "setting_activity_language_btn_clicked")

                UiHelpers.navigateIfCurrent(fragment,R.id.settingsFragment,R.id.languageFragmentOfSettings)
            }

            5 -> {
                UiHelpers.navigateIfCurrent(fragment,R.id.settingsFragment,R.id.feedbackFragment)
                fragment.firebaseAnalyticsHelper.logEvent(activity,"feedback_clicked")
            }

            6 -> {
                // Inflated with a null parent because the AlertDialog supplies the container
                // through setView.
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_rateus, null)
                // create() yields the dialog itself. Its background is made transparent and its
                // view set before show.
                val alertDialogBuilder = AlertDialog.Builder(activity).create()
                alertDialogBuilder.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                alertDialogBuilder.setView(dialogView)

                // The !! throws a NullPointerException if a star id is absent from the inflated
                // layout. That ends this click before the dialog is shown.
                fun setupStarListener(view: View?, position: Int) {
                    UiHelpers.setDebouncedClickListener(view!!,RateStarsAction(alertDialogBuilder,fragment,activity,position))
                }

                // Stars get positions 0 to 4 in order, and each action also receives the dialog.
                setupStarListener(dialogView.findViewById<View>(R.id.star1), 0)
                setupStarListener(dialogView.findViewById<View>(R.id.star2), 1)
                setupStarListener(dialogView.findViewById<View>(R.id.star3), 2)
                setupStarListener(dialogView.findViewById<View>(R.id.star4), 3)
                setupStarListener(dialogView.findViewById<View>(R.id.star5), 4)

                // The cancel view gets a ProviderLambda built from the dialog and code 13, and its
                // !! has the same effect as for the stars.
                UiHelpers.setDebouncedClickListener(
                    dialogView.findViewById<View>(R.id.rateus_cancel)!!,
                    ProviderLambda(alertDialogBuilder, 13)
                )

                alertDialogBuilder.show()
                fragment.firebaseAnalyticsHelper.logEvent(activity, "rate_us_clicked")
            }

            7 -> {
                // Logged before the try block, so the event is recorded even when building or
                // launching the share fails.
                fragment.firebaseAnalyticsHelper.logEvent(activity, "settings_share_clicked")
                // Any exception in this block is swallowed, so a failure leaves no share sheet and
                // no message.
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(
                        Intent.EXTRA_TITLE,
                        fragment.getString(R.string.app_name)
                    )
                    intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        fragment.getString(R.string.app_name)
                    )
                    // The text is a fixed sentence followed by the store listing address, with
                    // this app's package name appended at the end.
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Let me recommend you best Anti Theft Alarm App I ever found on the Play Store. Check this outstanding app with the link below:\nhttps://play.google.com/store/apps/details?id=" + fragment.requireActivity()
                            .getPackageName()
                    )
                    // The chooser lets the user pick among apps that accept text/plain. It is
                    // launched through the fragment's result launcher, not started directly.
                    val chooser = Intent.createChooser(intent, "Share via")
                    fragment.activityResultLauncher.launch(chooser)

                } catch (ignored: Exception) { }
            }

            8 -> {
                // Offline, no navigation happens and the required-connection string goes to
                // launchInScope instead. The event below is logged in both cases.
                if (CommonUtils.isNetworkAvailable(activity)) {
                    UiHelpers.navigateIfCurrent(fragment,R.id.settingsFragment,R.id.privacyPolicy)
                } else {
                    val message = fragment.resources.getString(R.string.required_internet_connection)
                    CommonUtils.launchInScope(activity, message)
                }
                fragment.firebaseAnalyticsHelper.logEvent(activity,"settings_privacy_policy_clicked")
            }

            9 -> {
                // Navigates first, then logs, as the feedback entry does.
                UiHelpers.navigateIfCurrent(fragment,R.id.settingsFragment,R.id.recoveryEmailSettingFragment)
                fragment.firebaseAnalyticsHelper.logEvent(activity, "setting_activity_recovery_email_button_clicked")
            }

            else -> {
                // Every mode not matched above, whether negative or above 9, lands here. The
                // settings destination id is passed twice to navigateWithFragmentId.
                UiHelpers.navigateWithFragmentId(fragment,R.id.settingsFragment, R.id.talviTecFragment,R.id.settingsFragment)
                fragment.firebaseAnalyticsHelper.logEvent(activity, "setting_activity_intruder_selfie_button_clicked")
            }
        }

    }

    /**
     * Fixes mode to 8, so instances built this way always run the privacy policy branch.
     */
    constructor(activity: FragmentActivity, fragment: SettingsFragment) : this(fragment, activity, 8) {

    }


}
