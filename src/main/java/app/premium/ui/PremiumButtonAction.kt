package app.premium.ui

import billing.BillingUtils
import app.databinding.PremiumBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.premium.PremiumFragment

/**
 * Every mode returns Unit except 0, which returns the PremiumBinding built from the inflated
 * layout.
 */
class PremiumButtonAction(private val fragment: PremiumFragment, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Inflated with no parent, so the caller must attach the returned root view.
                return PremiumBinding.inflate(fragment.layoutInflater)
            }
            1 -> {
                val ctx = fragment
                val act = ctx.activity
                // A purchase starts only while the fragment has an activity; otherwise the click
                // does nothing.
                if (act != null) {
                    val binding = ctx.getBinding()
                    // The buttons are checked in the order crb1, crb2, crb3, and the first
                    // selected one picks the product. With none selected, no purchase starts.
                    val checkFlag = binding.crb1.btnIsSelected
                    if (checkFlag) {
                        val offerCheck = ctx.weeklyOfferPrice != null
                        // This is the same test that sets the start_free_trial label in mode 2, so
                        // the button text and the weekly product stay in step.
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
                if (ctx.weeklyOfferPrice != null) {
                    ctx.getBinding().subscribeNowBtn.text = ctx.getString(R.string.start_free_trial)
                } else {
                    ctx.getBinding().subscribeNowBtn.text = ctx.getString(R.string.subscribe_now)
                }
            }
            // Mode 3 and any other value both reset the label to subscribe_now.
            3 -> {
                val ctx = fragment
                ctx.getBinding().subscribeNowBtn.text = ctx.getString(R.string.subscribe_now)
            }
            else -> {
                val ctx = fragment
                ctx.getBinding().subscribeNowBtn.text = ctx.getString(R.string.subscribe_now)
            }
        }
        return Unit
    }
}
