package app.ui.callbacks

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * Library kinds (DataStore, WorkManager, DivKit, kotlinx.serialization) moved unchanged out of
 * app/ui/callbacks/ActionHandler.kt. Kept out of the build.
 */
class ActionHandlerLeftovers(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    fun onAdEvent(variableName: String) {
        when (kind) {
            18 -> {
                for (listener in (target as jd.a_2).d) {
                    listener.invoke(variableName)
                }
            }
            else -> {
                // Kind 19 reaches this branch.
                for (listener in (target as jd.b_2).b) {
                    listener.invoke(variableName)
                }
            }
        }
    }

    /**
     * Kind 1 passes a non-null error on to the store, wrapped. The store's path is removed from
     * the shared map either way, under the lock on a2.m0_2.k.
     */
    fun onError(e: Throwable?) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val store = target as a2.m0_2<Any?>
                if (e != null) store.g.j(a2.k_2(e))
                synchronized(a2.m0_2.k) {
                    a2.m0_2.j.remove(store.c().absolutePath)
                }
            }
            else -> {
                // A null error means normal completion, and require throws
                // IllegalArgumentException if b is not done. Cancellation cancels b with
                // interruption. Any other error is unwrapped one level to its cause, if it has
                // one.
                if (e == null) {
                    require((target as androidx.work.m_2<*>).b.isDone)
                } else if (e is CancellationException) {
                    (target as androidx.work.m_2<*>).b.cancel(true)
                } else {
                    (target as androidx.work.m_2<*>).b.j(e.cause ?: e)
                }
            }
        }
    }

    fun onEnabledChanged(enabled: Boolean) {
        when (kind) {
            25 -> {
                // When a focused view is being disabled, d0.q_2.X runs before the enabled state
                // changes.
                if (!enabled && (target as ee.s_2).isFocused) {
                    d0.q_2.X(target)
                }
                (target as ee.s_2).`setEnabled$div_release`(enabled)
            }
            else -> {
                // This target has no enabled state to update.
                Unit
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Listeners are called in list order, each with the same argument.
                val listeners = target as List<*>
                for (i in listeners.indices) {
                    @Suppress("UNCHECKED_CAST")
                    val listener = listeners[i] as (Any?) -> Any?
                    listener(p1)
                }
                return Unit
            }
            1 -> onError(p1 as Throwable?)
            // Returns whether the entry's view transition name is in target. A view with no
            // transition name looks up null.
            2 -> return (target as Iterable<*>).contains(
                ViewCompat.getTransitionName((p1 as Map.Entry<*, *>).value as View)
            )
            3 -> return d.d_2(2, target as t2.k_2, p1 as r2.p_2)
            4 -> onError(p1 as Throwable?)
            16 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as MutableList<Any?>).add(target)
            }
            17 -> {
                // Returns early when there is no entry for this key. The names are copied by
                // toList, so a change to that collection during the loop does not affect the
                // iteration.
                val names = (target as fd.c_2).h[(p1 as oe.s_2).b()]?.toList() ?: return Unit
                for (name in names) {
                    (target as fd.c_2).g.remove(name)
                    val observers = (target as fd.c_2).i[name] as ad.k0_2?
                    if (observers != null) {
                        val iterator = ad.j0_2(observers)
                        while (iterator.hasNext()) {
                            @Suppress("UNCHECKED_CAST")
                            (iterator.next() as () -> Any?).invoke()
                        }
                    }
                }
            }
            18 -> {
                onAdEvent(p1 as String)
                return Unit
            }
            19 -> {
                onAdEvent(p1 as String)
                return Unit
            }
            20 -> {
                // Matches when the two a fields are equal.
                return (p1 as xd.m_2).a == (target as zc.a_2).a
            }
            21 -> {
                (target as xd.o0_2).c.removeCallbacksAndMessages(p1 as Map<*, *>)
                return Unit
            }
            22 -> {
                val view = p1 as View
                // Views that are not ee.e0_2 return true, and ee.e0_2 views return false. A view
                // is recorded only if its path is not null, and a later view with the same path
                // replaces the earlier one.
                if (view !is ee.e0_2) {
                    return true
                }
                val path = view.path
                if (path != null) {
                    @Suppress("UNCHECKED_CAST")
                    (target as MutableMap<Any?, Any?>).put(path, view)
                }
                return false
            }
            23 -> {
                (target as ye.m_2).d = p1 as Bitmap
                (target as ye.m_2).e = null
                (target as ye.m_2).h = true
                (target as ye.m_2).invalidateSelf()
                return Unit
            }
            24 -> {
                val value = (p1 as Number).toLong()
                // Clamp the long to the Int range.
                (target as ee.o_2).setColumnCount(
                    when {
                        // A long fits in an Int exactly when shifting it right by 31 leaves 0 or
                        // -1. For example, 3,000,000,000 shr 31 = 1 becomes Integer.MAX_VALUE, and
                        // -3,000,000,000 shr 31 = -2 becomes Integer.MIN_VALUE.
                        value shr 31 == 0L || value shr 31 == -1L -> value.toInt()
                        value > 0 -> {
                            Integer.MAX_VALUE
                        }
                        else -> java.lang.Integer.MIN_VALUE
                    }
                )
                return Unit
            }
            25 -> {
                onEnabledChanged(p1 as Boolean)
                return Unit
            }
            26, 27 -> {
                val text = p1 as CharSequence
                // Kind 26 sets the ellipsis and kind 27 sets the text.
                if (kind == 26) {
                    (target as ff.g_2).setEllipsis(text)
                } else {
                    (target as TextView).setText(text, TextView.BufferType.NORMAL)
                }
                return Unit
            }
            28 -> {
                onEnabledChanged(p1 as Boolean)
                return Unit
            }
            else -> {
                (target as od.e_2).setScale(p1 as xf.gk)
                return Unit
            }
        }
        return Unit
    }
}
