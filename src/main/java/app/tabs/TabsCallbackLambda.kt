package app.tabs

import app.coroutines.HandlerDispatcher
import app.io.IoLock
import app.storage.InsertRawJsonsStatement
import app.storage.StatementMode
import app.sync.OwnedLock
import app.tabview.DivTabsHost
import app.views.ScrollableViewPager
import com.bumptech.glide.k_2

internal class TabsCallbackLambda(
    private val action: Int,
    private val receiver: Any?,
    private val argument: Any?
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The value is stored even when there is no adapter or pager to move.
                val longValue = (value as Number).toLong()
                (receiver as AdminSheetCallback).value = longValue
                val pager = (argument as DivTabsHost).divTabsAdapter
                if (pager != null) {
                    val tabHost = pager.invoker
                    if (tabHost != null) {
                        val pagerView = tabHost.pager as ScrollableViewPager
                        // Clamp the position to the Int range.
                        val sign = longValue shr 31
                        val y = if (sign != 0L && sign != -1L) {
                            if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                        } else {
                            longValue.toInt()
                        }
                        // Skips the animated move when the pager already shows that item.
                        if (pagerView.getCurrentItem() != y) {
                            pagerView.setCurrentItem(y, true)
                        }
                    }
                }
            }
            1 -> {
                val sink = value as MutableList<Any>
                val rawJsons = argument as List<*>
                // Appends one statement covering every raw JSON in the list.
                sink.add(InsertRawJsonsStatement(rawJsons, StatementMode.DEFAULT))
            }
            2 -> (receiver as HandlerDispatcher).handler.removeCallbacks(argument as Runnable)
            3 -> (receiver as OwnedLock).release(argument)
            else -> {
                val pool = receiver as IoLock
                val builder = argument as k_2
                // The builder call holds the pool's monitor, so it never overlaps other code
                // synchronized on that pool.
                synchronized(pool) {
                    builder.s()
                }
            }
        }
    }
}
