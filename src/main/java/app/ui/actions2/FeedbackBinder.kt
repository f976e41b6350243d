/*
 * Either inflates the feedback screen into a binding or builds the list of feedback category
 * labels, depending on the feedback value. For 0, every required child is looked up in a fixed
 * order, and the binding is built only when all of them are present. missingId follows the
 * lookups, so a failure names the first absent view. Any other value returns eight localized
 * strings read from the fragment's resources, which need the fragment attached to a context.
 */
package app.ui.actions2

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.FeedbackBinding
import app.databinding.ViewFinder
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.FeedbackFragment
import kotlin.jvm.internal.Lambda

/**
 * A no-argument function bound to a FeedbackFragment, where feedback picks the result type.
 * Callers must cast the Any? to FeedbackBinding for 0, or to Array<String?> otherwise.
 */
class FeedbackBinder(
    val _this: FeedbackFragment,
    val feedback: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (feedback) {
            0 -> {
                // Inflating with a null parent and attachToRoot false returns the root unattached,
                // and the root's XML layout params are not generated without a parent.
                val view = _this.layoutInflater.inflate(R.layout.fragment_feedback, null, false)
                // Tracks the view id reported when a required child is missing
                var missingId = R.id.ads
                // Each lookup uses a nullable cast to its expected widget type. A view of the
                // wrong class throws ClassCastException instead of taking the missing-view path.
                val ads = ViewFinder.findChildViewById(R.id.ads, view) as TextView?
                if (ads != null) {
                    // missingId is updated before each lookup, so a null here is reported under
                    // this id. If ads exists but appNotResponsive does not, the message names
                    // appNotResponsive.
                    missingId = R.id.appNotResponsive
                    val appNotResponsive = ViewFinder.findChildViewById(R.id.appNotResponsive, view) as TextView?
                    if (appNotResponsive != null) {
                        missingId = R.id.backFeedback
                        val backFeedback = ViewFinder.findChildViewById(R.id.backFeedback, view) as ImageView?
                        if (backFeedback != null) {
                            missingId = R.id.crash
                            val crash = ViewFinder.findChildViewById(R.id.crash, view) as TextView?
                            if (crash != null) {
                                missingId = R.id.dontKnowUse
                                val dontKnowUse = ViewFinder.findChildViewById(R.id.dontKnowUse, view) as TextView?
                                if (dontKnowUse != null) {
                                    missingId = R.id.explain
                                    val explain = ViewFinder.findChildViewById(R.id.explain, view) as EditText?
                                    if (explain != null) {
                                        missingId = R.id.filterNotApplied
                                        val filterNotApplied = ViewFinder.findChildViewById(R.id.filterNotApplied, view) as TextView?
                                        if (filterNotApplied != null) {
                                            missingId = R.id.functionDisable
                                            val functionDisable = ViewFinder.findChildViewById(R.id.functionDisable, view) as TextView?
                                            if (functionDisable != null) {
                                                missingId = R.id.heading
                                                // The heading is checked only for presence and is
                                                // not kept, because the binding takes no heading.
                                                if ((ViewFinder.findChildViewById(R.id.heading, view) as TextView?) != null) {
                                                    // This cast runs only after the heading check. The
                                                    // root must be a ConstraintLayout or it throws
                                                    // ClassCastException.
                                                    val layout = view as ConstraintLayout
                                                    missingId = R.id.premiumNotWorking
                                                    val premiumNotWorking =
                                                        ViewFinder.findChildViewById(R.id.premiumNotWorking, view) as TextView?
                                                    if (premiumNotWorking != null) {
                                                        missingId = R.id.submitBtn
                                                        val submitBtn = ViewFinder.findChildViewById(R.id.submitBtn, view) as TextView?
                                                        if (submitBtn != null) {
                                                            missingId = R.id.suggestion
                                                            val suggestion =
                                                                ViewFinder.findChildViewById(R.id.suggestion, view) as TextView?
                                                            if (suggestion != null) {
                                                                missingId = R.id.textView29
                                                                // textView29 is also required but is not passed to
                                                                // the binding.
                                                                if ((ViewFinder.findChildViewById(R.id.textView29, view) as TextView?)
                                                                    != null
                                                                ) {
                                                                    missingId = R.id.textView36
                                                                    // textView36 is checked the same way and also not
                                                                    // kept.
                                                                    if ((ViewFinder.findChildViewById(R.id.textView36, view) as TextView?)
                                                                        != null
                                                                    ) {
                                                                        missingId = R.id.view
                                                                        // The divider is kept as a plain View with no cast,
                                                                        // so any view class with this id is accepted.
                                                                        val divider = ViewFinder.findChildViewById(R.id.view, view)
                                                                        if (divider != null) {
                                                                            // The argument order must match the FeedbackBinding
                                                                            // constructor. All thirteen values are non-null here
                                                                            // because every check above passed.
                                                                            return FeedbackBinding(
                                                                                layout, ads, appNotResponsive,
                                                                                backFeedback, crash, dontKnowUse,
                                                                                explain, filterNotApplied,
                                                                                functionDisable, premiumNotWorking,
                                                                                submitBtn, suggestion, divider
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. getResourceName turns the id into
                // its full package:type/entry name for the message, and it throws if the id is not
                // a resource.
                val resourceName = view.resources.getResourceName(missingId)
                // The exception is thrown instead of returning null, so callers never receive a
                // partly filled binding.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // Sized eight to hold exactly indexes 0 through 7. The element type stays
                // nullable, though every slot is filled before the return.
                val default: Array<String?> =
                    arrayOfNulls<String?>(8)
                // The index order fixes the order of categories in the result, from app crash at 0
                // to suggestions at 7.
                default.set(
                    0,
                    _this.resources.getString(R.string.app_crash)
                )
                default.set(
                    1,
                    _this.resources.getString(R.string.alarm_issue)
                )
                default.set(
                    2,
                    _this.resources.getString(R.string.ads)
                )
                default.set(
                    3,
                    _this.resources.getString(R.string.detection_not_working)
                )
                default.set(
                    4,
                    _this.resources.getString(R.string.intruder_selfie_issue)
                )
                default.set(
                    5,
                    _this.resources.getString(R.string.premium_not_working)
                )
                default.set(
                    6,
                    _this.resources.getString(R.string.don_t_know_how_to_use)
                )
                default.set(
                    7,
                    _this.resources.getString(R.string.suggestions)
                )
                // Returned through Any?, so the caller must cast it back to Array<String?>.
                return default
            }
        }
    }

}
