package app.nativead

import app.alarm.HeightSize

/**
 * Native ad designs: each picks its admob_native_* layout (and shimmer) in NativeAdHelper, and
 * [layoutSize] is the height applyLayoutStyle gives the ad's container, in the same order as
 * HeightSize. SIZE_CUSTOM inflates the caller's own layout and leaves the height to it.
 */
enum class NativeHeightSize(val layoutSize: HeightSize?) {
    SIZE_1_A(HeightSize.BANNER_LARGE_LAYOUT),
    SIZE_1_B(HeightSize.BANNER_MEDIUM_LAYOUT),
    SIZE_1_C(HeightSize.BANNER_MAX_LAYOUT_1),
    SIZE_1_D(HeightSize.BANNER_MAX_LAYOUT_2),
    SIZE_2_A(HeightSize.NATIVE_NORMAL_LAYOUT),
    SIZE_2_B(HeightSize.NATIVE_NORMAL_LAYOUT_UNDERLINE),
    SIZE_3_A(HeightSize.NATIVE_SIMPLE_LAYOUT),
    SIZE_3_B(HeightSize.NATIVE_SIMPLE_LAYOUT_UNDERLINE),
    SIZE_4_A(HeightSize.NATIVE_BIG_LAYOUT),
    SIZE_4_B(HeightSize.NATIVE_BIG_LAYOUT_UNDERLINE),
    SIZE_5_A(HeightSize.NATIVE_BIG_IMAGE_BG_LAYOUT),
    SIZE_5_B(HeightSize.NATIVE_BIG_SMALL_BG_LAYOUT),
    SIZE_6_A(HeightSize.NATIVE_SIMPLE_BIG_IMAGE_LAYOUT),
    SIZE_6_B(HeightSize.NATIVE_SIMPLE_BIG_IMAGE_LAYOUT_UNDERLINE),
    SIZE_7_A(HeightSize.HALF_SCREEN_HEIGHT_MAYBE_1),
    SIZE_7_B(HeightSize.HALF_SCREEN_HEIGHT_MAYBE_2),
    SIZE_7_C(HeightSize.HALF_SCREEN_HEIGHT_MAYBE_3),
    SIZE_7_D(HeightSize.SMALL_POPUP_NEARLY),
    SIZE_CUSTOM(null),
}
