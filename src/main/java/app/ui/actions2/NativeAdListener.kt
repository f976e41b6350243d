package app.ui.actions2

class NativeAdListener(val index: Int) : Function2<Any?, Any?, Any> {
    /**
     * The six shared instances differ only in index. Each one returns Unit whatever is passed
     * in.
     */
    companion object {
        @JvmField
        val ZERO_ACTION = NativeAdListener(0)
        @JvmField
        val ONE_ACTION = NativeAdListener(1)
        @JvmField
        val TWO_ACTION = NativeAdListener(2)
        @JvmField
        val THREE_ACTION = NativeAdListener(3)
        @JvmField
        val FOUR_ACTION = NativeAdListener(4)
        @JvmField
        val FIVE_ACTION = NativeAdListener(5)
    }

    // Every listener ignores the load result and the delivered ad
    override fun invoke(loaded: Any?, nativeAd: Any?): Any {
        when (this.index) {
            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            3 -> {
            }

            4 -> {
            }

            5 -> {
            }
        }
        return Unit
    }
}
