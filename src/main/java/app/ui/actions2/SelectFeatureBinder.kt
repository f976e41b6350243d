package app.ui.actions2

import app.alarm.UiHelpers
import app.databinding.FeatureSelectBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.SelectFeatureFragment

/**
 * Runs one of two actions picked by caseIndex. 0 inflates the select-feature screen and returns a
 * FeatureSelectBinding. Every other value navigates and returns Unit.
 */
class SelectFeatureBinder(
    val fragment: SelectFeatureFragment,
    val caseIndex: Int
) : () -> Any {
    /**
     * The return type is Any, so a caller that wants the binding must check or cast the result. It
     * gets a FeatureSelectBinding only when caseIndex is 0.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            // The layout is inflated with no parent, so the caller has to add the root to a
            // hierarchy. A missing required view throws NullPointerException naming it.
            0 -> return FeatureSelectBinding.inflate(fragment.layoutInflater)
            else -> {
                // Every caseIndex other than 0, negatives included, lands here. Both navigation
                // IDs are passed, selectFeatureFragment before homeFragment.
                UiHelpers.navigateIfCurrent(
                    this.fragment,
                    R.id.selectFeatureFragment,
                    R.id.homeFragment
                )
                // The same Unit object is returned for every non-zero caseIndex.
                return Unit
            }
        }
    }
}
