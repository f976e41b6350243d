/*
 * Builds and drives the premium screen as a no-argument callback chosen by mode. Mode 0 inflates
 * the premium layout, checks that every required child view exists and returns a PremiumBinding
 * over it. Mode 1 starts a purchase for whichever plan radio button is selected, and modes 2 and
 * above set the subscribe button's label. Modes 1 to 3 and any other value return Unit, so only
 * mode 0 hands back a useful object. Modes 1 to 3 all read the fragment's binding, so that binding
 * must exist before they run.
 */
package app.premium.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import billing.BillingUtils
import app.databinding.PremiumBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.custom.CustomRadioButton
import com.gardevex.antitheftalarm.ui.fragments.premium.PremiumFragment
import viewutil.ChildViewFinder

/**
 * The mode is fixed at construction, so one instance performs the same action each time it is
 * invoked.
 */
class PremiumButtonAction(private val fragment: PremiumFragment, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val inflater = fragment.layoutInflater
                // Inflating with no parent and attachToRoot false gives a detached view tree, so
                // the lookups below search only that tree and nothing is added to the fragment's
                // layout yet.
                val v = inflater.inflate(R.layout.fragment_premium, null, false)
                // Every required child is looked up; the first missing one is reported
                var id = R.id.adFreeExperienceLayout
                // The single-pass do-while acts as a block that each break@missing leaves early,
                // and id is set before each lookup, so after a break it still holds the ID that
                // failed; for example, if crb2 is absent, id equals R.id.crb2 and the exception
                // names that resource.
                missing@ do {
                    if (ChildViewFinder.findChildViewById(id, v) as ConstraintLayout? == null) break@missing
                    id = R.id.adFreeExperienceTv
                    if (ChildViewFinder.findChildViewById(id, v) as TextView? == null) break@missing
                    id = R.id.btnBackPress
                    val p1 = ChildViewFinder.findChildViewById(id, v) as ImageView? ?: break@missing
                    id = R.id.continueWithAdsTv
                    val p2 = ChildViewFinder.findChildViewById(id, v) as TextView? ?: break@missing
                    id = R.id.crb1
                    val p3 = ChildViewFinder.findChildViewById(id, v) as CustomRadioButton? ?: break@missing
                    id = R.id.crb2
                    val p4 = ChildViewFinder.findChildViewById(id, v) as CustomRadioButton? ?: break@missing
                    id = R.id.crb3
                    val p5 = ChildViewFinder.findChildViewById(id, v) as CustomRadioButton? ?: break@missing
                    id = R.id.downloadCounterTv
                    if (ChildViewFinder.findChildViewById(id, v) as TextView? == null) break@missing
                    id = R.id.downloadsTv
                    if (ChildViewFinder.findChildViewById(id, v) as TextView? == null) break@missing
                    id = R.id.icAdFreeExperience
                    if (ChildViewFinder.findChildViewById(id, v) as ImageView? == null) break@missing
                    id = R.id.icCrown
                    if (ChildViewFinder.findChildViewById(id, v) as ImageView? == null) break@missing
                    id = R.id.icLeftFeather
                    if (ChildViewFinder.findChildViewById(id, v) as ImageView? == null) break@missing
                    id = R.id.icPhone
                    if (ChildViewFinder.findChildViewById(id, v) as ImageView? == null) break@missing
                    id = R.id.icRightFeather
                    if (ChildViewFinder.findChildViewById(id, v) as ImageView? == null) break@missing
                    id = R.id.icSeamLessExperience
                    if (ChildViewFinder.findChildViewById(id, v) as ImageView? == null) break@missing
                    id = R.id.icUnlimitedIntruderSelfies
                    if (ChildViewFinder.findChildViewById(id, v) as ImageView? == null) break@missing
                    // The root itself must be a ScrollView; any other root type fails here with
                    // ClassCastException rather than with the missing-view exception.
                    val p0 = v as ScrollView
                    id = R.id.premiumInfoTv
                    if (ChildViewFinder.findChildViewById(id, v) as TextView? == null) break@missing
                    id = R.id.premiumLayout
                    val p6 = ChildViewFinder.findChildViewById(id, v) as ConstraintLayout? ?: break@missing
                    id = R.id.privacyPolicyTv
                    val p7 = ChildViewFinder.findChildViewById(id, v) as TextView? ?: break@missing
                    id = R.id.radioGroup
                    if (ChildViewFinder.findChildViewById(id, v) as LinearLayout? == null) break@missing
                    id = R.id.rightArrow
                    val p8 = ChildViewFinder.findChildViewById(id, v) as ImageView? ?: break@missing
                    id = R.id.seamLessExperienceTv
                    if (ChildViewFinder.findChildViewById(id, v) as TextView? == null) break@missing
                    id = R.id.seamlessExperienceLayout
                    if (ChildViewFinder.findChildViewById(id, v) as ConstraintLayout? == null) break@missing
                    id = R.id.subscribeLayout
                    val p9 = ChildViewFinder.findChildViewById(id, v) as RelativeLayout? ?: break@missing
                    id = R.id.subscribeNowBtn
                    val pa = ChildViewFinder.findChildViewById(id, v) as TextView? ?: break@missing
                    id = R.id.unlimitedIntruderSelfiesLayout
                    if (ChildViewFinder.findChildViewById(id, v) as ConstraintLayout? == null) break@missing
                    id = R.id.unlimitedIntruderSelfiesTv
                    if (ChildViewFinder.findChildViewById(id, v) as TextView? == null) break@missing
                    // PremiumBinding looks the stored views up again from the root.
                    return PremiumBinding.bind(p0)
                } while (false)
                // This is reached only after a break, so the lookup uses the failing ID and the
                // thrown message names the first missing view in check order.
                val resourceName = v.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                val ctx = fragment
                // When the fragment has no activity, this branch does nothing and no purchase
                // starts.
                val act = ctx.activity
                if (act != null) {
                    val binding = ctx.getBinding()
                    // The buttons are tested in the order crb1, crb2, crb3, and only the first
                    // selected one starts a purchase; with none selected, nothing happens.
                    val checkFlag = binding.crb1.btnIsSelected
                    if (checkFlag) {
                        // A non-null weekly offer price selects the "weeklyTrial" product, and a
                        // null price selects "weeklyOffer".
                        val offerCheck = ctx.weeklyOfferPrice != null
                        if (offerCheck) {
                            BillingUtils.startPurchase(act, "weeklyTrial")
                        } else {
                            BillingUtils.startPurchase(act, "weeklyOffer")
                        }
                    } else {
                        val secondFlag = binding.crb2.btnIsSelected
                        if (secondFlag) {
                            BillingUtils.startPurchase(act, "monthlyOffer")
                        } else {
                            val thirdFlag = binding.crb3.btnIsSelected
                            if (thirdFlag) {
                                BillingUtils.startPurchase(act, "yearlyOffer")
                            }
                        }
                    }
                }
            }
            2 -> {
                val ctx = fragment
                // This matches the product choice in mode 1: a non-null weekly offer price shows
                // the free-trial label, otherwise the subscribe label is shown.
                if (ctx.weeklyOfferPrice != null) {
                    ctx.getBinding().subscribeNowBtn.text = ctx.getString(R.string.start_free_trial)
                } else {
                    ctx.getBinding().subscribeNowBtn.text = ctx.getString(R.string.subscribe_now)
                }
            }
            // Mode 3 and any unlisted value both reset the button to the subscribe label, whatever
            // the price.
            3 -> {
                val ctx = fragment
                ctx.getBinding().subscribeNowBtn.text = ctx.getString(R.string.subscribe_now)
            }
            else -> {
                val ctx = fragment
                ctx.getBinding().subscribeNowBtn.text = ctx.getString(R.string.subscribe_now)
            }
        }
        // Returning Unit lets the modes that produce no binding satisfy the Any return type.
        return Unit
    }
}
