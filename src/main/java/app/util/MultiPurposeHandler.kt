package app.util

import app.billing.SkuCatalog
import com.android.billingclient.api.ProductDetails

/**
 * The billing product lists, reached as MultiPurposeHandler.getSkuListA/B. The library handlers that
 * shared this class are in MultiPurposeHandlerLeftovers.kt.
 */
class MultiPurposeHandler {
    companion object {
        @JvmStatic
        fun getSkuListA(): MutableList<ProductDetails> {
            return SkuCatalog.skuListA
        }

        @JvmStatic
        fun getSkuListB(): MutableList<Any> {
            return SkuCatalog.skuListB
        }
    }
}
