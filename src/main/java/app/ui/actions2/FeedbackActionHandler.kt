/*
 * Handles every click on the feedback form through one callable whose branch value picks the
 * action. Branch 0 checks the form, builds a plain-text report, and sends it with the attached
 * URIs through a multi-item send intent. The report holds the current date, the device
 * manufacturer and model, the selected issue labels and the typed text. Branches 1 to 7 and the
 * fallback each log an analytics event and toggle one issue chip on the fragment. Branch 0 reads
 * selectedItems, bindingLazy and itemList from the fragment, plus the text field from the binding,
 * so these must be ready before it runs.
 */
package app.ui.actions2

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.alarm.AlarmUtils
import app.databinding.FeedbackBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.FeedbackFragment
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * A no-argument function object; the fragment, activity and binding are captured at construction,
 * and branch stays fixed for the life of the instance.
 */
class FeedbackActionHandler(
    val feedbackFragment: FeedbackFragment,
    val activity: FragmentActivity,
    val feedbackBinding: FeedbackBinding,
    val branch: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                with(feedbackFragment) {
                    firebaseAnalyticsHelper.logEvent(
                        this@FeedbackActionHandler.activity,
                        "feedback_activity_on_submit_click"
                    )
                    // Submission is refused only when no chip is selected and the typed text is
                    // blank after trimming; either one on its own is enough to send.
                    if (selectedItems.isEmpty() && feedbackBinding.feedbackInput.text.toString()
                            .trim().isEmpty()
                    ) {
                        AlarmUtils.showToast(
                            this@FeedbackActionHandler.activity,
                            resources.getString(R.string.add_feedback)
                        )

                    } else {
                        var res = "Issues: "

                        // Each selected value is cast to Int and used as an index into the string
                        // array held by bindingLazy, and every label except the last gets a
                        // trailing comma. For indices 0 and 2 over an array A, B, C, the result is
                        // Issues: A, C. A value that is not an Int, or an index out of range,
                        // throws here, outside the try block.
                        for ((index, value) in selectedItems.withIndex()) {
                            val strRes = if (index == selectedItems.size - 1) {
                                (bindingLazy.value as Array<String?>)[value as Int]
                            } else {
                                (bindingLazy.value as Array<String?>)[value as Int] + ", "
                            }
                            res += strRes
                        }

                        // The report header is the date's default toString form, then
                        // Build.MANUFACTURER, then Build.MODEL, each on its own line, followed by
                        // the issues line.
                        val date = Date(System.currentTimeMillis())

                        val versionModel = date.toString()
                        val manufacture = Build.MANUFACTURER
                        val model = Build.MODEL


                        // Tested on the untrimmed text, so input of only spaces still adds the
                        // USER FEEDBACK section when chips are selected; with no text the body
                        // ends at the issues line.
                        val strRes = if (feedbackBinding.feedbackInput.text.isNotEmpty()) {
                            "$versionModel\n$manufacture\n$model\n$res\nUSER FEEDBACK \n${feedbackBinding.feedbackInput.text}"
                        } else {
                            "$versionModel\n$manufacture\n$model\n$res"
                        }
                        // Unchecked cast of the attachment list; a null value fails here, before
                        // the try, so the list must exist even when it is empty.
                        val uri = itemList.value as ArrayList<Uri>
                        // Any exception while building or starting the intent is caught and only
                        // printed to standard output, and the user sees no toast.
                        try {
                            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                            emailIntent.type = "plain/text/images"
                            emailIntent.putExtra(
                                Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example")
                            )
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Anti Theft Alarm")
                            emailIntent.putExtra(Intent.EXTRA_TEXT, strRes)
                            //has to be an ArrayList
                            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uri)
                            //finally start activity
                            emailIntent.setPackage("com.google.android.gm")
                            // setPackage limits the send to the Gmail app. If it does not resolve,
                            // the package is cleared and a chooser is shown instead.
                            if (emailIntent.resolveActivity(this@FeedbackActionHandler.activity.packageManager) == null) {
                                emailIntent.setPackage(null)
                                this@FeedbackActionHandler.activity.startActivity(Intent.createChooser(emailIntent, null))
                            } else {
                                this@FeedbackActionHandler.activity.startActivity(emailIntent)
                            }
                        } catch (e: java.lang.Exception) {
                            System.out.print(e.toString())
                        }
                    }
                }
            }
            // Branches 1 to 7 pass the chip index branch minus one; for example, branch 3 logs the
            // ads event and toggles the ads chip at index 2.
            1 -> {
                feedbackFragment.firebaseAnalyticsHelper.logEvent(activity, "feedback_app crash_click")
                feedbackFragment.toggleChip(feedbackBinding.crash, 0, activity)
            }
            2 -> {
                feedbackFragment.firebaseAnalyticsHelper.logEvent(activity, "feedback_alarm_issue_click")
                feedbackFragment.toggleChip(feedbackBinding.appNotResponsive, 1, activity)

            }
            3 -> {
                feedbackFragment.firebaseAnalyticsHelper.logEvent(activity, "feedback_ads_click")
                feedbackFragment.toggleChip(feedbackBinding.ads, 2, activity)

            }
            4 -> {
                feedbackFragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "feedback_detection_not_working_click"
                )
                feedbackFragment.toggleChip(feedbackBinding.functionDisable, 3, activity)

            }
            5 -> {
                feedbackFragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "feedback_intruder_selfie_issue_click"
                )
                feedbackFragment.toggleChip(feedbackBinding.filterNotApplied, 4, activity)

            }
            6 -> {
                feedbackFragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "feedback_premium_not_working_click"
                )
                feedbackFragment.toggleChip(feedbackBinding.premiumNotWorking, 5, activity)

            }
            7 -> {
                feedbackFragment.firebaseAnalyticsHelper.logEvent(
                    activity,
                    "feedback_dont_know_use_click"
                )
                feedbackFragment.toggleChip(feedbackBinding.dontKnowUse, 6, activity)

            }
            else -> {
                // Branch 8 and any value outside 0 to 7, negatives included, fall through to the
                // suggestion chip at index 7.
                feedbackFragment.firebaseAnalyticsHelper.logEvent(activity, "feedback_suggestion_click")
                feedbackFragment.toggleChip(feedbackBinding.suggestion, 7, activity)
            }
        }

    }
}

// The free-text field of the feedback form.
private val FeedbackBinding.feedbackInput get() = explain
