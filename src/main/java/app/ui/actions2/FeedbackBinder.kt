package app.ui.actions2

import app.databinding.FeedbackBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.FeedbackFragment
import kotlin.jvm.internal.Lambda

class FeedbackBinder(
    val _this: FeedbackFragment,
    val feedback: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Id 0 builds FeedbackBinding from fragment_feedback. Any other id returns the eight feedback
     * category labels.
     */
    override fun invoke(): Any? {
        when (feedback) {
            0 -> {
                // Inflated with no parent, so the root is not attached.
                return FeedbackBinding.inflate(_this.layoutInflater)
            }

            else -> {
                // All eight slots are filled in order, 0 through 7, so the returned array holds no
                // nulls despite its element type. Each index is the label's position in the list.
                // The strings come from the fragment's resources, so the fragment must be attached
                // when this runs or getResources throws.
                val default: Array<String?> =
                    arrayOfNulls<String?>(8)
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
                return default
            }
        }
    }

}
