package app.nativead

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.alarm.UiHelpers

/**
 * Where and how NativeAdHelper shows one native ad: [layout] is the slot, [container] receives the
 * ad view, [frameLayout] the shimmer while it loads. The rest styles the ad; the colours of the
 * headline, body and call to action are Ints, the icon background and attribution colour are
 * colour strings ("" = the helper's default).
 */
class NativeAdParams @JvmOverloads constructor(
    val layout: ConstraintLayout,
    val container: ViewGroup,
    val frameLayout: ViewGroup,
    val heightSize: NativeHeightSize,
    val adUnitId: String,
    var ctaBackgroundColor: Int? = null,
    val ctaTextColor: Int? = null,
    val enabled: Boolean = true,
    val backgroundColor: Int? = null,
    val cornerRadius: Float = UiHelpers.interstitialCapping.toFloat(),
    val defaultMargin: Int = 0,
    val marginStart: Int = 0,
    val marginTop: Int = 0,
    val marginEnd: Int = 0,
    val marginBottom: Int = 0,
    val headlineColor: Int? = null,
    val bodyColor: Int? = null,
    val iconSize: Float = 0f,
    val iconStyle: String = "",
    val ctaTextSize: Float = 0f,
    val attributionTextSize: Float = 0f,
    val attributionFontFamily: String = "",
    val layoutResId: Int? = null,
)
