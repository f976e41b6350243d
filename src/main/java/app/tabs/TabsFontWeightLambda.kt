package app.tabs

import app.ui.dispatch.FontWeight
import app.util2.CommonUtils
import app.views.TabTitlesLayout

internal class TabsFontWeightLambda(
    private val host: TabTitlesLayout,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // The value must be a FontWeight. Mode 0 sets inactive titles, and any other mode sets
        // active ones.
        val weight = CommonUtils.toFontWeight((value as FontWeight))
        when (mode) {
            0 -> host.setInactiveTypefaceType(weight)
            else -> host.setActiveTypefaceType(weight)
        }
    }
}
