package app.tabs

import android.view.View
import app.tabview.DivTabsHost
import app.tabview.SwipeInterceptor

internal class TabsViewLambda(
    private val host: DivTabsHost,
    private val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        // Action 0 ignores arg. Action 1 expects a Number, and the others expect a Boolean.
        when (action) {
            0 -> host.divTabsAdapter?.refresh()
            1 -> host.divider.setBackgroundColor((arg as Number).toInt())
            2 -> {
                val isVisible = arg as Boolean
                // GONE rather than INVISIBLE, so a hidden divider takes no layout space.
                host.divider.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            else -> {
                val disableSwipe = arg as Boolean
                // False clears any interceptor set earlier.
                host.viewPager.setOnInterceptTouchEventListener(if (disableSwipe) SwipeInterceptor else null)
            }
        }
    }
}
