/*
 * Loads Google Mobile Ads native ads and binds them into a caller's layout, with one cached ad and
 * its load flags shared by every instance through the companion object. showLoadingAndLoad hides
 * the slot when the params disable it or hasPremium is set. Otherwise it styles the layout, puts a
 * shimmer placeholder in the frame layout, and either starts a request or reuses the cached ad. A
 * loaded ad is stored in cachedAd and passed to populateNativeAdView, which inflates a template
 * picked by the height size, fills its asset views, applies colors and styles, and swaps it in for
 * the placeholder. loadNativeAd only fills the cache, behind the same guards.
 */
package app.nativead

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.FragmentActivity

import app.alarm.AlarmUtils.isNetworkAvailable
import app.alarm.UiHelpers.makeGone
import app.alarm.UiHelpers.makeVisible
import app.alarm.applyLayoutStyle
import app.alarm.defaultColorHex
import app.ads.BannerAdListener
import app.ads.NativeAdLoadListener
import app.telemetry.AdViewStyler
import app.util2.CommonUtils
import billing.BillingUtils.hasPremium

import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The activity is the context for every AdLoader request and the source of the home_native string
 * compared when binding.
 */
class NativeAdHelper(private val activity: FragmentActivity) {

    /**
     * These fields are static, so every helper sees the same cache and flags; both load methods
     * start a request only while loading is false and cachedAd is null.
     */
    companion object {
        /**
         * Set to true just before each AdLoader request made by this class.
         */
        @JvmField
        var loading = false
        @JvmField
        var cachedAd: NativeAd? = null
        /**
         * Holds the last ad bound for the unit id equal to the home_native string resource.
         */
        @JvmField
        var homeNativeAd: NativeAd? = null
        // Despite its name, true while a loaded ad waits in cachedAd.
        @JvmField
        var loadFailed = false
    }

    /**
     * Everything after the layout style is applied runs inside a try, so an inflation or binding
     * error is logged under the nativeadissue tag rather than thrown to the caller.
     */
    fun populateNativeAdView(nativeAd: NativeAd, params: NativeAdParams) {
        val activityRef = activity
        val layout = params.layout
        val container = params.container

        layout.applyLayoutStyle(
            params.heightSize.layoutSize,
            params.backgroundColor,
            params.cornerRadius,
            params.defaultMargin,
            params.marginStart,
            params.marginTop,
            params.marginEnd,
            params.marginBottom
        )

        try {
            val inflater = LayoutInflater.from(activityRef)
            (layout.layoutParams as ViewGroup.LayoutParams).apply {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the slot takes the height of the
                // inflated ad rather than any height set just above.
                height = -2
            }
            // Assigning the same params object back is what makes the view request a new layout;
            // changing the field alone does not.
            layout.layoutParams = layout.layoutParams
            // Shows the ad slot and hides the frame layout that holds the shimmer placeholder put
            // there by showLoadingAndLoad.
            makeVisible(layout)
            makeGone(params.frameLayout)

            val nativeAdView = inflateAdView(inflater, params)
            val ctaBg = nativeAdView.findViewById<ImageFilterView>(R.id.call_to_action_bg)

            // A failure to attach the view is only logged, and binding goes on against the
            // detached view.
            try {
                makeVisible(container)
                container.removeAllViews()
                container.addView(nativeAdView)
            } catch (e: Exception) {
                Log.d(
                    "nativeadissue",
                    "populateUnifiedNativeAdView: 1. Unable to add view in Native ad an exception occurred with Message ${e.message}"
                )
            }

            nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
            // Overwrites any caller value, so the call-to-action style below always gets
            // defaultColorHex.
            params.ctaBackgroundColor = Color.parseColor(defaultColorHex)
            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)

            // The media view is registered only if the template has ad_media, and it is hidden
            // when the ad has no media content.
            nativeAdView.findViewById<MediaView>(R.id.ad_media)?.also {
                nativeAdView.mediaView = it
                if (nativeAd.mediaContent == null) {
                    nativeAdView.mediaView?.let { makeGone(it) }
                }
            }

            // A missing headline is made INVISIBLE rather than gone, so it keeps its space in the
            // template; selecting the TextView lets a marquee ellipsize scroll if the layout sets
            // one.
            nativeAdView.findViewById<TextView>(R.id.ad_headline)?.also { headline ->
                if (nativeAd.headline == null) {
                    headline.visibility = View.INVISIBLE
                } else {
                    makeVisible(headline)
                    headline.text = nativeAd.headline
                    headline.isSelected = true
                }
            }

            nativeAdView.findViewById<TextView>(R.id.ad_body)?.also { body ->
                if (nativeAd.body == null) {
                    body.visibility = View.INVISIBLE
                } else {
                    makeVisible(body)
                    body.text = nativeAd.body
                }
            }

            // The call-to-action text and its background image are shown or hidden together.
            nativeAdView.findViewById<TextView>(R.id.ad_call_to_action)?.also { cta ->
                if (nativeAd.callToAction == null) {
                    cta.visibility = View.INVISIBLE
                    ctaBg?.visibility = View.INVISIBLE
                } else {
                    makeVisible(cta)
                    cta.text = nativeAd.callToAction
                    ctaBg?.let { makeVisible(it) }
                }
            }

            // iconView was registered above from ad_app_icon, and a missing icon collapses it with
            // GONE.
            nativeAdView.iconView?.let {
                if (nativeAd.icon == null) {
                    makeGone(it)
                } else {
                    (it as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                    makeVisible(it)
                }
            }

            // The price, store, rating and advertiser views end up gone whether or not the ad
            // carries the asset; their values are still written when present.
            nativeAdView.priceView?.let {
                if (nativeAd.price == null) {
                    makeGone(it)
                } else {
                    makeGone(it)
                    (it as TextView).text = nativeAd.price
                }
            }

            nativeAdView.storeView?.let {
                if (nativeAd.store == null) {
                    makeGone(it)
                } else {
                    makeGone(it)
                    (it as TextView).text = nativeAd.store
                }
            }

            // A null rating leaves the RatingBar value untouched, and the view is hidden either
            // way.
            nativeAdView.starRatingView?.also {
                if (nativeAd.starRating != null) {
                    (it as RatingBar).rating = nativeAd.starRating?.toFloat() ?: 0f
                }
                makeGone(it)
            }

            nativeAdView.advertiserView?.also {
                if (nativeAd.advertiser != null) {
                    (it as TextView).text = nativeAd.advertiser
                }
                makeGone(it)
            }

            // A null headline color falls back to black, and so does any exception thrown while
            // setting the given color.
            val headlineColor = params.headlineColor
            nativeAdView.findViewById<TextView>(R.id.ad_headline)?.also {
                if (headlineColor == null) {
                    it.setTextColor(Color.parseColor("#000000"))
                } else {
                    try {
                        it.setTextColor(headlineColor)
                    } catch (e: Exception) {
                        it.setTextColor(Color.parseColor("#000000"))
                    }
                }
            }

            // Body text follows the same rule as the headline: the given color if it applies,
            // black otherwise.
            val bodyColor = params.bodyColor
            nativeAdView.findViewById<TextView>(R.id.ad_body)?.also {
                if (bodyColor != null) {
                    try {
                        it.setTextColor(bodyColor)
                    } catch (e: Exception) {
                        it.setTextColor(Color.parseColor("#000000"))
                    }
                } else {
                    it.setTextColor(Color.parseColor("#000000"))
                }
            }

            AdViewStyler.setIconStyle(nativeAdView, params.iconSize, params.iconStyle)
            AdViewStyler.setCallToActionStyle(
                nativeAdView,
                params.ctaTextSize,
                params.ctaBackgroundColor,
                params.ctaTextColor
            )
            AdViewStyler.setAttributionStyle(
                nativeAdView,
                params.attributionTextSize,
                params.attributionFontFamily
            )

            // The log prints the previous homeNativeAd, since it runs before the assignment.
            if (params.adUnitId == activityRef.resources.getString(R.string.home_native)) {
                CommonUtils.logWithClassTag(this, "homeNative in Ad Class $homeNativeAd")
                homeNativeAd = nativeAd
            }

            // Called last, so the ad is attached only after every asset view above has been
            // registered and filled.
            nativeAdView.setNativeAd(nativeAd)
        } catch (e: Exception) {
            Log.d(
                "nativeadissue",
                "populateUnifiedNativeAdView: 2. Unable to add view in Native ad an exception occurred with Message ${e.message}"
            )
        }
    }

    /**
     * Inflated with a null root, so the template's own root layout attributes are not applied;
     * SIZE_7_D throws, and that exception ends in the outer catch of populateNativeAdView, leaving
     * that size without an ad.
     */
    private fun inflateAdView(inflater: LayoutInflater, params: NativeAdParams): NativeAdView {
        val resourceId = when (params.heightSize) {
            NativeHeightSize.SIZE_1_A -> R.layout.admob_native_1_a
            NativeHeightSize.SIZE_1_B -> R.layout.admob_native_1_b
            NativeHeightSize.SIZE_1_C -> R.layout.admob_native_1_c
            NativeHeightSize.SIZE_1_D -> R.layout.admob_native_1_d
            NativeHeightSize.SIZE_2_A -> R.layout.admob_native_2_a
            NativeHeightSize.SIZE_2_B -> R.layout.admob_native_2_b
            NativeHeightSize.SIZE_3_A -> R.layout.admob_native_3_a
            NativeHeightSize.SIZE_3_B -> R.layout.admob_native_3_b
            NativeHeightSize.SIZE_4_A -> R.layout.admob_native_4_a
            NativeHeightSize.SIZE_4_B -> R.layout.admob_native_4_b
            NativeHeightSize.SIZE_5_A -> R.layout.admob_native_5_a
            NativeHeightSize.SIZE_5_B -> R.layout.admob_native_5_b
            NativeHeightSize.SIZE_6_A -> R.layout.admob_native_6_a
            NativeHeightSize.SIZE_6_B -> R.layout.admob_native_6_b
            NativeHeightSize.SIZE_7_A -> R.layout.admob_native_7_a
            NativeHeightSize.SIZE_7_B -> R.layout.admob_native_7_b
            NativeHeightSize.SIZE_7_C -> R.layout.admob_native_7_c
            NativeHeightSize.SIZE_7_D -> throw NoWhenBranchMatchedException()
            NativeHeightSize.SIZE_CUSTOM -> return inflateCustomAdView(inflater, params)
        }
        return inflater.inflate(resourceId, null) as NativeAdView
    }

    // Falls back to the 7_a layout when the custom layout is missing or not a NativeAdView
    private fun inflateCustomAdView(inflater: LayoutInflater, params: NativeAdParams): NativeAdView {
        return try {
            // A null layoutResId also reaches the fallback, because the !! throws inside the try.
            inflater.inflate(params.layoutResId!!.toInt(), null) as NativeAdView
        } catch (e: Exception) {
            inflater.inflate(R.layout.admob_native_7_a, null) as NativeAdView
        }
    }

    /**
     * Prefetch only: the loaded ad goes into cachedAd without being bound, and, unlike
     * showLoadingAndLoad, no network check is made first.
     */
    fun loadNativeAd(adId: String) {
        if (!loading && !loadFailed && cachedAd == null) {
            loading = true
            CommonUtils.logNativeAd("Native AD Load calling with id $adId")
            AdLoader.Builder(activity, adId)
                .forNativeAd { ad -> cachedAd = ad }
                .withAdListener(BannerAdListener(1))
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(1)
                        .build()
                )
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * The listener gets (false, null) at once when the slot is disabled or premium is active;
     * otherwise it is either handed to NativeAdLoadListener or called with (true, cachedAd).
     */
    fun showLoadingAndLoad(params: NativeAdParams, listener: (Boolean, NativeAd?) -> Any?) {
        if (!params.enabled || hasPremium) {
            val layout = params.layout
            if (layout != null) {
                makeGone(layout)
            }
            listener.invoke(false, null)
            return
        }

        val continueAction = listener
        params.layout.applyLayoutStyle(
            params.heightSize.layoutSize,
            params.backgroundColor,
            params.cornerRadius,
            params.defaultMargin,
            params.marginStart,
            params.marginTop,
            params.marginEnd,
            params.marginBottom
        )

        val frameLayout = params.frameLayout
        val inflater = LayoutInflater.from(frameLayout.context)
        // Several sizes share a placeholder, for example SIZE_2_B uses the 2_a shimmer and
        // SIZE_7_D the 4_a one; SIZE_CUSTOM falls to the else branch and gets the 7_b shimmer.
        val shimmerRes = when (params.heightSize) {
            NativeHeightSize.SIZE_1_A -> R.layout.admob_native_1_a_shimmer
            NativeHeightSize.SIZE_1_B -> R.layout.admob_native_1_b_shimmer
            NativeHeightSize.SIZE_1_C -> R.layout.admob_native_1_c_shimmer
            NativeHeightSize.SIZE_1_D -> R.layout.admob_native_1_d_shimmer
            NativeHeightSize.SIZE_2_A -> R.layout.admob_native_2_a_shimmer
            NativeHeightSize.SIZE_2_B -> R.layout.admob_native_2_a_shimmer
            NativeHeightSize.SIZE_3_A -> R.layout.admob_native_3_a_shimmer
            NativeHeightSize.SIZE_3_B -> R.layout.admob_native_3_b_shimmer
            NativeHeightSize.SIZE_4_A -> R.layout.admob_native_4_a_shimmer
            NativeHeightSize.SIZE_4_B -> R.layout.admob_native_4_a_shimmer
            NativeHeightSize.SIZE_5_A -> R.layout.admob_native_5_a_shimmer
            NativeHeightSize.SIZE_5_B -> R.layout.admob_native_5_a_shimmer
            NativeHeightSize.SIZE_6_A -> R.layout.admob_native_6_a_shimmer
            NativeHeightSize.SIZE_6_B -> R.layout.admob_native_6_b_shimmer
            NativeHeightSize.SIZE_7_A -> R.layout.admob_native_7_a_shimmer
            NativeHeightSize.SIZE_7_B -> R.layout.admob_native_7_b_shimmer
            NativeHeightSize.SIZE_7_C -> R.layout.admob_native_7_c_shimmer
            NativeHeightSize.SIZE_7_D -> R.layout.admob_native_4_a_shimmer
            else -> R.layout.admob_native_7_b_shimmer
        }

        // The shimmer stays in the frame layout with the ad container hidden until
        // populateNativeAdView reverses both.
        val shimmerView = inflater.inflate(shimmerRes, null)
        val layout = params.layout
        makeVisible(layout)
        makeVisible(frameLayout)
        frameLayout.removeAllViews()
        frameLayout.addView(shimmerView)
        makeGone(params.container)

        // A fresh request also needs a network, so with no network the code falls into the else
        // branch below.
        if (!loading && cachedAd == null && !loadFailed && isNetworkAvailable(activity)) {
            loading = true
            loadFailed = false
            val adId = params.adUnitId
            CommonUtils.logNativeAd("Native Ad called with id $adId")
            AdLoader.Builder(activity, adId)
                .forNativeAd { ad ->
                    cachedAd = ad
                    // The ad is cached before binding, so a later call can reuse it without a new
                    // request.
                    populateNativeAdView(ad, params)
                }
                .withAdListener(NativeAdLoadListener(continueAction, params))
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(1)
                        .build()
                )
                .build()
                .loadAd(AdRequest.Builder().build())
        } else {
            // Only cachedAd set together with loadFailed true reuses the cache; for example,
            // cachedAd set with loadFailed false and loading false hides the layout and never
            // calls the listener, while an in-flight request keeps the shimmer visible.
            if (cachedAd == null || !loadFailed) {
                if (loading) {
                    makeVisible(layout)
                } else {
                    makeGone(layout)
                }
            } else {
                // The listener hears of the cached ad before it is bound into the layout.
                continueAction.invoke(true, cachedAd)
                cachedAd?.let { populateNativeAdView(it, params) }
            }
        }
    }
}
