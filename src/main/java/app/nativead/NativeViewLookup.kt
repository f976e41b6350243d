/*
 * Acts as a zero-argument function that returns a container view from the given NativeAdView by
 * index: 0 gives admob_native_container, 1 gives parent_native_container, and any other value
 * gives loading_container.
 */
package app.nativead

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.FrameLayout

import app.functions.Callback

import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.advertisement.nativeAd.NativeAdView

import kotlin.jvm.internal.Lambda

class NativeViewLookup(private val adView: NativeAdView, private val index: Int) : Lambda<Any?>(0), Callback {
    /**
     * The lookup result is returned unchanged as Any?, so callers must cast it to FrameLayout or
     * ConstraintLayout according to the index, and should expect null when the id is absent.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val view = when (index) {
                    0 -> adView.findViewById<FrameLayout>(R.id.admob_native_container)
                    else -> adView.findViewById<FrameLayout>(R.id.loading_container)
                }
                view
            }
            1 -> {
                adView.findViewById<ConstraintLayout>(R.id.parent_native_container)
            }
            else -> {
                val view = when (index) {
                    0 -> adView.findViewById<FrameLayout>(R.id.admob_native_container)
                    else -> adView.findViewById<FrameLayout>(R.id.loading_container)
                }
                view
            }
        }
    }
}
