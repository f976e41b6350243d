/*
 * Packs several small, unrelated actions into one zero-argument function object, and an integer
 * kind picks which one runs. Each kind casts target and payload to the types it expects, so a
 * wrong pairing throws ClassCastException only when the object is invoked. invoke handles the
 * kinds that return a value: kinds 3 and 4 inflate a card into a custom item view and bind its
 * children, and kind 5 builds an ongoing notification. Every other kind goes to performAction,
 * which runs click-style side effects. Kind 13 builds a kind 12 handler and passes it to a delete
 * dialog task, so deletion waits until that task invokes it.
 */
package app.startup

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.databinding.DualImageBinding
import app.databinding.ImagePairBinding
import app.databinding.PinScreenBinding
import app.databinding.ViewFinder
import app.talvitec.DeleteSelfieDialogTask
import app.nativeads.NativeAdCache
import antitheft.detection.AlarmNotificationProvider
import app.ui.actions2.ForgotPinToEmailVerificationAction
import app.alarm.AlarmUtils as ContextUtils
import app.alarm.PrefsManager
import app.alarm.UiHelpers as NavigationUtils
import app.alarm.getNavController
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.custom.CustomItemView
import com.gardevex.antitheftalarm.custom.CustomItemView2
import com.gardevex.antitheftalarm.ui.fragments.FeedbackFragment
import com.gardevex.antitheftalarm.ui.fragments.ForgotPinFragment
import com.gardevex.antitheftalarm.ui.fragments.SelectFeatureFragment
import com.gardevex.antitheftalarm.ui.fragments.UpdateRecoveryEmailFragment
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import java.io.File
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of several small actions; [kind] selects the action, [target] and [payload] are its inputs.
 */
class ActionHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Kinds 3 and 4 return a card binding, 5 a Notification, and the click kinds return Unit.
     */
    override fun invoke(): Any? {
        // Kinds other than 3, 4 and 5, including 0 to 2, go to performAction, so invoke returns
        // Unit for them.
        return when (kind) {
            3 -> {
                // target must be a Context and payload the CustomItemView parent. Inflating with
                // attachToRoot false and then calling addView attaches the card exactly once, and
                // the inflater can still use the parent's layout params.
                val itemView = LayoutInflater.from(target as Context)
                    .inflate(R.layout.custom_card_layout, payload as CustomItemView, false)
                (payload as CustomItemView).addView(itemView)

                // A lookup may return null if the layout lacks that id; the when below turns the
                // first null it finds into an exception.
                val bottomRightLine: ImageView? =
                    ViewFinder.findChildViewById(R.id.bottom_right_line, itemView) as ImageView?
                val customIcon: ImageView? =
                    ViewFinder.findChildViewById(R.id.custom_icon, itemView) as ImageView?
                val customText: TextView? =
                    ViewFinder.findChildViewById(R.id.custom_text, itemView) as TextView?
                val sensorStatusTv: TextView? =
                    ViewFinder.findChildViewById(R.id.sensorStatusTv, itemView) as TextView?
                val statusIcon: ImageView? =
                    ViewFinder.findChildViewById(R.id.statusIcon, itemView) as ImageView?
                val topLeftLine: ImageView? =
                    ViewFinder.findChildViewById(R.id.top_left_line, itemView) as ImageView?
                val missingId = when {
                    // Checks stop at the first null branch, so if both custom_icon and statusIcon
                    // are missing, the message names only custom_icon.
                    bottomRightLine == null -> R.id.bottom_right_line
                    customIcon == null -> R.id.custom_icon
                    customText == null -> R.id.custom_text
                    sensorStatusTv == null -> R.id.sensorStatusTv
                    statusIcon == null -> R.id.statusIcon
                    topLeftLine == null -> R.id.top_left_line
                    else -> {
                        // This cast asserts that the inflated root is a CardView; any other root
                        // type throws ClassCastException before the binding is built.
                        itemView as CardView
                        // The early return leaves invoke with the binding, so the throw below is
                        // reached only from a missing-id branch.
                        return ImagePairBinding(
                            bottomRightLine,
                            customIcon,
                            customText,
                            sensorStatusTv,
                            statusIcon,
                            topLeftLine,
                        )
                    }
                }
                // The message carries the full resource name that getResourceName returns for the
                // first missing id, in the package:type/entry form.
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                )
            }
            // Follows the same inflate, attach and bind sequence as kind 3, but uses the second
            // card layout and CustomItemView2 as parent.
            4 -> {
                val itemView = LayoutInflater.from(target as Context)
                    .inflate(R.layout.custom_card_layout_2, payload as CustomItemView2, false)
                (payload as CustomItemView2).addView(itemView)

                val bottomRightLine: ImageView? =
                    ViewFinder.findChildViewById(R.id.bottom_right_line, itemView) as ImageView?
                val customIcon: ImageView? =
                    ViewFinder.findChildViewById(R.id.custom_icon, itemView) as ImageView?
                val customText: TextView? =
                    ViewFinder.findChildViewById(R.id.custom_text, itemView) as TextView?
                val textHeading: TextView? =
                    ViewFinder.findChildViewById(R.id.custom_text_heading, itemView) as TextView?
                val layout1: LinearLayout? =
                    ViewFinder.findChildViewById(R.id.layout1, itemView) as LinearLayout?
                val statusIcon: ImageView? =
                    ViewFinder.findChildViewById(R.id.statusIcon, itemView) as ImageView?
                val textView8: TextView? =
                    ViewFinder.findChildViewById(R.id.textView8, itemView) as TextView?
                val topLeftLine: ImageView? =
                    ViewFinder.findChildViewById(R.id.top_left_line, itemView) as ImageView?
                val missingId = when {
                    // All eight lookups must succeed, checked in this order, before the binding is
                    // returned; a missing layout1 or textView8 also throws here.
                    bottomRightLine == null -> R.id.bottom_right_line
                    customIcon == null -> R.id.custom_icon
                    customText == null -> R.id.custom_text
                    textHeading == null -> R.id.custom_text_heading
                    layout1 == null -> R.id.layout1
                    statusIcon == null -> R.id.statusIcon
                    textView8 == null -> R.id.textView8
                    topLeftLine == null -> R.id.top_left_line
                    else -> {
                        itemView as CardView
                        return DualImageBinding(
                            bottomRightLine,
                            customIcon,
                            customText,
                            textHeading,
                            statusIcon,
                            topLeftLine,
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                )
            }
            // target is the AlarmNotificationProvider. payload is a Lazy whose value must be a
            // PendingIntent, and it is read only when this kind runs.
            5 -> {
                val provider = target as AlarmNotificationProvider
                // The provider's lazy value is used as the channel id and must be a String, or the
                // cast throws.
                NotificationCompat.Builder(
                    provider.context,
                    provider.lazyNotification.value as String
                ).apply {
                    setContentTitle(provider.context.resources.getString(R.string.protection_enabled))
                    setSmallIcon(R.drawable.ic_main_icon)
                    setAutoCancel(false)
                    // Not auto-cancel and ongoing, so tapping or swiping does not remove the
                    // notification; it stays until code cancels it.
                    setOngoing(true)
                    setContentIntent((payload as Lazy<*>).value as PendingIntent)
                    setCategory(NotificationCompat.CATEGORY_SERVICE)
                }.build()
            }
            else -> {
                // performAction runs only for its side effects, and Unit is returned so that
                // invoke always yields a value.
                performAction()
                Unit
            }
        }
    }

    /**
     * Runs the side-effect kinds. Any kind without its own branch, including 3, 4 and 5 when
     * called directly, falls to the click-listener forwarding at the end.
     */
    fun performAction() {
        when (kind) {
            6 -> {
                // target is the PIN screen binding; this kind does not read payload.
                val binding = target as PinScreenBinding
                // Acts as a backspace on the code field. Its text watcher rewrites the filled
                // boxes, so only the box of the removed digit is cleared here. Empty input is left
                // alone.
                val length = binding.pinEd.text.length
                if (length > 0) {
                    // With "123" entered, length 3 deletes index 2 and clears tvOtp3. getOrNull
                    // leaves every box untouched when length is above six, because no seventh box
                    // exists.
                    binding.pinEd.text.delete(length - 1, length)
                    listOf(binding.tvOtp1, binding.tvOtp2, binding.tvOtp3, binding.tvOtp4, binding.tvOtp5, binding.tvOtp6)
                        .getOrNull(length - 1)?.text = ""
                }
            }
            7 -> {
                val fragment = target as FeedbackFragment
                // payload is the hosting activity and serves as the analytics context; the event
                // is logged before back navigation.
                fragment.getFirebaseAnalyticsHelper().logEvent(payload as FragmentActivity, "feedback_on_back_arrow_click")
                NavigationUtils.navigateBack(fragment)
            }
            8 -> {
                val context = target as FragmentActivity
                // Offline, no input is checked and only the no-connection message appears; the
                // analytics event at the end is logged in both branches.
                if (ContextUtils.isNetworkAvailable(context)) {
                    val fragment = payload as ForgotPinFragment
                    // Trimming with it <= ' ' strips leading and trailing spaces and control
                    // characters before the pattern match.
                    val email = fragment.binding.value.inputField.text.toString().trim { it <= ' ' }
                    val validOrigin = Pattern.compile(
                        ContextUtils.validEmailPattern
                    ).matcher(email).matches()
                    // The saved recovery email is read from preferences. It is null when the
                    // fragment is detached, and null never equals the typed email.
                    val savedOrigin = fragment.context?.run {
                        PrefsManager.getString(this, "EMAIL_INPUT_KEY")
                    }
                    // The first matching case wins: empty input shows the empty-field message, and
                    // a bad format or an address that differs from the saved one shows the same
                    // dialog. Only a well-formed address equal to the saved one navigates on.
                    if (email.isNotEmpty()) {
                        if (!validOrigin) {
                            ForgotPinFragment.showDialog(fragment)
                        } else if (savedOrigin == email) {
                            // Navigates from forgotPinFragment, passing the typed email and a
                            // fixed set of flags to the verification action.
                            NavigationUtils.navigateWithAction(
                                fragment,
                                R.id.forgotPinFragment,
                                ForgotPinToEmailVerificationAction(
                                    email,
                                    true,
                                    false,
                                    false,
                                    false,
                                    false,
                                    false
                                )
                            )
                        } else {
                            ForgotPinFragment.showDialog(fragment)
                        }
                    } else {
                        ContextUtils.showMessage(
                            context,
                            fragment.resources.getString(
                                R.string.field_cant_be_empty
                            )
                        )
                    }
                } else {
                    ContextUtils.showMessage(
                        context,
                        (payload as ForgotPinFragment).resources.getString(
                            R.string.no_internet_connection
                        )
                    )
                }
                (payload as ForgotPinFragment).firebaseAnalyticsHelperUtil.logEvent(
                    context,
                    "add_recovery_email_confirm_button_clicked"
                )
            }
            10 -> {
                val fragment = target as SelectFeatureFragment
                // Stores the feature-selection flag in preferences; this step is skipped when the
                // fragment has no activity.
                fragment.activity?.let { PrefsManager.putBoolean(it, "SelectFeature", true) }
                fragment.getAnalyticsHelper().logEvent(payload as FragmentActivity, "feature_selected_next")
                // Drops the cached first native ad and resets its loaded flag together, so later
                // readers see neither a stale ad nor a stale flag.
                if (NativeAdCache.isFirstAdLoaded) {
                    NativeAdCache.firstAd = null
                    NativeAdCache.isFirstAdLoaded = false
                }
                // When enabled, the premium screen is placed between feature selection and home.
                // The premium screen gets home as its origin, so closing it continues to home.
                if (NavigationUtils.showPremiumScreen) {
                    NavigationUtils.navigateThrough(
                        fragment,
                        R.id.selectFeatureFragment,
                        R.id.premiumFragment,
                        R.id.homeFragment
                    )
                } else {
                    NavigationUtils.navigateTo(fragment, R.id.selectFeatureFragment, R.id.homeFragment)
                }
            }
            11 -> {
                val fragment = target as UpdateRecoveryEmailFragment
                // The three fields are read as the old, new and confirmation addresses, each
                // trimmed the same way as in kind 8.
                val oldEmail = fragment.getBinding().pinOne.text.toString().trim { it <= ' ' }
                val newEmail = fragment.getBinding().pinTwo.text.toString().trim { it <= ' ' }
                val confirmEmail = fragment.getBinding().pinThree.text.toString().trim { it <= ' ' }
                val context = payload as FragmentActivity
                // preferencesEmail is null when getInstance returns null. The non-null oldEmail
                // then never equals it, so any input that is not all blank gets the
                // wrong-previous-email message.
                val preferencesEmail = PrefsManager.getInstance()?.let {
                    PrefsManager.getString(context, "EMAIL_INPUT_KEY")
                }
                if (oldEmail == "" && newEmail == "" && confirmEmail == "") {
                    ContextUtils.showMessage(
                        context,
                        fragment.resources.getString(
                            R.string.field_cant_be_empty
                        )
                    )
                } else if (oldEmail != preferencesEmail) {
                    ContextUtils.showMessage(
                        context,
                        fragment.resources.getString(
                            R.string.wrong_previous_email
                        )
                    )
                } else if (newEmail == "" || confirmEmail == "") {
                    ContextUtils.showMessage(
                        context,
                        fragment.resources.getString(
                            R.string.field_cant_be_empty
                        )
                    )
                } else if (
                    !Pattern.compile(ContextUtils.validEmailPattern).matcher(newEmail).matches() ||
                    !Pattern.compile(ContextUtils.validEmailPattern).matcher(confirmEmail).matches()
                ) {
                    ContextUtils.showMessage(
                        context,
                        fragment.resources.getString(
                            R.string.invalid_new_email_address
                        )
                    )
                } else if (newEmail != confirmEmail) {
                    ContextUtils.showMessage(
                        context,
                        fragment.resources.getString(
                            R.string.new_email_not_match
                        )
                    )
                } else if (oldEmail == newEmail) {
                    ContextUtils.showMessage(
                        context,
                        fragment.resources.getString(
                            R.string.email_is_matched
                        )
                    )
                } else {
                    // Reached only when every check passes; the new address goes under two keys in
                    // the bundle.
                    val bundle = Bundle()
                    bundle.putString(
                        "EmailAuthentication",
                        newEmail
                    )
                    // The verification screen reads the address as its argument "email".
                    bundle.putString("email", newEmail)
                    // Passing null navigation options uses the defaults of the action's graph.
                    fragment.getNavController().navigate(
                        R.id.updateRecoveryEmail_to_emailVerification,
                        bundle,
                        null
                    )
                }
            }
            12 -> {
                // payload is the Intruders directory. Each selected item's file name is resolved
                // inside that directory, so only files there are deleted, and files that no longer
                // exist are skipped.
                val fragment = target as TalviTecListFragment
                val directory = payload as File
                for (selfie in fragment.selectedItems) {
                    val file = File(directory, File(selfie.imagePath).name)
                    if (file.exists()) {
                        file.delete()
                    }
                }
                // Reloads the list after the deletions so it reflects the files now on disk, then
                // restores the default screen title.
                fragment.viewModel.loadSelfies()
                val binding = fragment.binding
                binding.appbarButtons.appbarTitle.text = fragment.getString(R.string.intruder_selfie)
            }
            13 -> {
                val fragment = target as TalviTecListFragment
                fragment.activity?.apply {
                    // With nothing selected, only a toast appears. If the Intruders directory does
                    // not exist, the branch below does nothing and shows no message.
                    if (fragment.selectedItems.isEmpty()) {
                        ContextUtils.showToast(
                            this,
                            fragment.getString(R.string.no_selfie_is_being_selected)
                        )
                    } else {
                        val file = File(
                            filesDir.absolutePath + "/Intruders"
                        )
                        if (file.isDirectory) {
                            // The kind 12 handler does not run here. It goes to
                            // DeleteSelfieDialogTask with the activity, so deletion happens only
                            // if that task invokes it.
                            val callback = ActionHandler(12, fragment, file)
                            // Launches only while the activity is neither finishing nor destroyed;
                            // lifecycleScope cancels the coroutine when the lifecycle ends.
                            if (!isFinishing && !isDestroyed) {
                                try {
                                    @Suppress("UNCHECKED_CAST")
                                    lifecycleScope.launch(
                                        block = DeleteSelfieDialogTask(this, callback, null) as suspend CoroutineScope.() -> Unit
                                    )
                                } catch (exception: IllegalArgumentException) {
                                    exception.printStackTrace()
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }
                            }
                        }
                    }
                }
                // For kind 13, payload is the activity used for analytics; the event is logged
                // even when nothing was selected or the fragment had no activity.
                fragment.firebaseAnalyticsHelperUtil.logEvent(
                    payload as FragmentActivity,
                    "intruder_selfie_setting_activity_clear_all_button_clicked"
                )
            }
            else -> {
                // Fallback for every kind without its own branch: target must be the click
                // listener and payload the clicked view.
                val listener = target as View.OnClickListener
                listener.onClick(payload as View)
            }
        }
    }
}
