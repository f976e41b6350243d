package app.tabs

import app.expressions.EvaluationContext
import app.tabview.DivTabsHost
import app.ui.dispatch.TabsStyle
import com.bumptech.glide.d_2

internal class TabsStyleLambda(
    private val host: DivTabsHost,
    private val style: TabsStyle,
    private val resolver: EvaluationContext,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        // The arg is ignored, and each call reapplies the whole separator or title style with the
        // resolver.
        when (kind) {
            0 -> d_2.m(host.divider, style.separatorStyle, resolver)
            else -> d_2.r(host.titleLayout, style.titleStyle, resolver)
        }
    }
}
