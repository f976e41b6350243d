package com.gardevex.antitheftalarm.advertisement.nativeAd

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.antitheftalarm.donttouchmyphone.phonesecurity.R

/**
 * The slot of a native ad in the screens' layouts: NativeAdHelper puts the shimmer in
 * [loadingAdFrame] while the ad loads and the ad itself in [adFrame].
 */
class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    val adFrame: FrameLayout = FrameLayout(context).apply { id = R.id.admob_native_container }
    val loadingAdFrame: FrameLayout = FrameLayout(context).apply { id = R.id.loading_container }

    init {
        addView(adFrame, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(loadingAdFrame, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
