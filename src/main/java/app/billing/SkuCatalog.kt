package app.billing

import com.android.billingclient.api.ProductDetails

/**
 * List A: the product details the billing client returned (billing2/ProductDetailsListener appends
 * them). List B: owned products; BillingUtils.refreshPremiumStatus counts the user as premium when
 * it is not empty.
 */
object SkuCatalog {
    @JvmField val skuListA: MutableList<ProductDetails> = ArrayList()
    @JvmField val skuListB: MutableList<Any> = ArrayList()
}
