package app.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionUtils
import app.permission.dialogs.AdminPermissionBindingFragment
import app.permission.dialogs.PermissionAction
import app.permission.dialogs.PermissionDenied
import app.permission.dialogs.PermissionGranted
import app.ui.actions.CallbackDispatcher
import app.ui.actions2.SensorResultHandler
import app.util2.CommonUtils
import app.util2.NavigationUtils
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.SensorFragment
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import kotlinx.coroutines.channels.Channel
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

// Several small callbacks share this class; dispatchId selects which one runs.
@Suppress("UNCHECKED_CAST")
/**
 * Library dispatches (coroutines actor, navigation Navigator, DivKit gravity/tabs/font, raw_json cursor)
 * and the uncalled dispatch 5, moved unchanged out of app/callbacks/DispatchLambda.kt, which keeps the
 * overlay-permission dispatches 3 and 4. Kept out of the build.
 */
class DispatchLambdaLeftovers(
    val dispatchId: Int,
    val receiver: Any?,
    val value: Any?,
    val context: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds dispatch 18 with the arguments reordered: filter becomes the receiver, store the
     * value and set the context, which is what branch 18 of invoke casts them to.
     */
    constructor(
        store: rf.l_2,
        filter: r2.y_2,
        set: LinkedHashSet<*>
    ) : this(18, filter, store, set)

    fun acceptResult(p0: Any?) {
        // Starts at Int.MIN_VALUE so a long below the Int range, which no branch assigns, ends up
        // clamped to Int.MIN_VALUE.
        var clamped = Int.MIN_VALUE
        when (dispatchId) {
            7 -> {
                val div = receiver as xf.b5_2
                val resolver = value as of.g_2
                val horizontal = div.m.a(resolver)
                val vertical = div.n.a(resolver) as xf.i5_2
                (context as ee.u_2).setGravity(
                    com.bumptech.glide.d_2.l0(horizontal as xf.h5_2, vertical)
                )
            }

            8 -> {
                val div = receiver as xf.b5_2
                val resolver = value as of.g_2
                val horizontal = div.m.a(resolver)
                val vertical = div.n.a(resolver) as xf.i5_2
                (context as ee.h0_2).setGravity(
                    com.bumptech.glide.d_2.l0(horizontal as xf.h5_2, vertical)
                )
            }

            10 -> {
                val div = receiver as xf.td_2
                val resolver = value as of.g_2
                val longValue = (div.l.a(resolver) as Number).toLong()
                // Clamp the long value to the int range.
                val high = longValue shr 31
                // The value fits in an Int only when bits 31 and up are all 0 or all 1. For
                // example, 3_000_000_000 shifts to 1 and becomes Int.MAX_VALUE, and -3_000_000_000
                // shifts to -2 and keeps Int.MIN_VALUE.
                if (high != 0L && high != -1L) {
                    if (longValue > 0L) {
                        clamped = Int.MAX_VALUE
                    }
                } else {
                    clamped = longValue.toInt()
                }
                val view = context as ee.a0_2
                com.bumptech.glide.d_2.g(view, clamped, div.m.a(resolver) as xf.af_2)
                com.bumptech.glide.d_2.k(view, (div.u.a(resolver) as Number).toDouble(), clamped)
            }

            11 -> {
                // Runs only while the view has an adapter.
                if ((receiver as ee.z_2).adapter as be.a_2? != null) {
                    q4.a_2.i(value as xf.u4_2, (context as xd.l_2).b)
                }
            }

            12 -> {
                // Runs only while the pager has an adapter.
                if ((receiver as ee.y_2).viewPager.adapter as ce.a_2? != null) {
                    q4.a_2.i(value as xf.u4_2, (context as xd.l_2).b)
                }
            }

            14 -> {
                val tabs = receiver as xf.gg_2
                val style = tabs.B ?: de.h_2.l
                val titlePaddings = style.r
                val lineHeight = style.q
                val resolver = value as of.g_2
                // Without an explicit line height, the text height is the font size times 1.3,
                // truncated. Font size 12 gives 15.
                val textHeight = if (lineHeight != null) {
                    (lineHeight.a(resolver) as Number).toLong()
                } else {
                    ((style.i.a(resolver) as Number).toFloat() * 1.3f).toLong()
                }
                // Total height adds the title top and bottom paddings, then the separator
                // paddings. Text 15, title paddings 6 and 6 and separator paddings 0 and 0 give
                // 27, which D1 converts using the display metrics.
                val withTitleTop = (titlePaddings.f.a(resolver) as Number).toLong() + textHeight
                val withTitleBottom = (titlePaddings.a.a(resolver) as Number).toLong() + withTitleTop
                val separatorPaddings = tabs.C
                val withSeparatorTop = (separatorPaddings.f.a(resolver) as Number).toLong() + withTitleBottom
                val totalHeight = (separatorPaddings.a.a(resolver) as Number).toLong() + withSeparatorTop
                val view: View = context as mf.d0_2
                val displayMetrics = view.resources.displayMetrics
                val layoutParams = view.layoutParams
                layoutParams.height = com.bumptech.glide.d_2.D1(totalHeight, displayMetrics)
            }

            15 -> {
                val style = receiver as xf.fg_2
                val resolver = value as of.g_2
                val longValue = (style.i.a(resolver) as Number).toLong()
                // Clamp the long value to the int range.
                val high = longValue shr 31
                if (high != 0L && high != -1L) {
                    if (longValue > 0L) {
                        clamped = Int.MAX_VALUE
                    }
                } else {
                    clamped = longValue.toInt()
                }
                val view = context as mf.h0_2
                val unit = style.j
                com.bumptech.glide.d_2.g(view, clamped, unit.a(resolver) as xf.af_2)
                com.bumptech.glide.d_2.k(view, (style.p.a(resolver) as Number).toDouble(), clamped)
                val lineHeight = style.q
                com.bumptech.glide.d_2.l(
                    view,
                    if (lineHeight != null) lineHeight.a(resolver) as Long? else null,
                    unit.a(resolver) as xf.af_2
                )
            }

            16 -> {
                val drawer = receiver as ee.f_2
                drawer.a(value as xf.e4_2, context as of.g_2)
                drawer.b.invalidate()
            }

            else -> {
                (receiver as (Any?) -> Any?).invoke((value as of.h_2).a(context as of.g_2))
            }
        }
    }

    fun onError(e: Throwable?) {
        when (dispatchId) {
            0 -> {
                (receiver as (Throwable?) -> Any?).invoke(e)
                // The channel is closed before draining, so nothing new can be queued, and
                // tryReceive returns the leftover messages until it fails and the loop breaks.
                val actor = value as y3.i_2
                (actor.d as Channel<Any?>).close(e)
                // Hand every message still queued to the undelivered-message handler.
                while (true) {
                    val message = (actor.d as Channel<Any?>).tryReceive().getOrNull() ?: break
                    (context as (Any?, Throwable?) -> Any?).invoke(message, e)
                }
            }

            19 -> {
                // Nothing is reported when receiver is kh.g_2.l.
                if (receiver !== kh.g_2.l) {
                    val onUndelivered = (value as kh.e_2).c
                    val coroutineContext = (context as ph.e_2).b
                    // A non-null result from oi.a_2.n is handed to y3.f_2.R with the coroutine
                    // context. Null means there is nothing to report.
                    val failure = oi.a_2.n(onUndelivered, receiver, null)
                    if (failure != null) {
                        y3.f_2.R(coroutineContext, failure)
                    }
                }
            }

            else -> {
                // Same reporting as dispatch 19, using the stored value and the given coroutine
                // context.
                val failure = oi.a_2.n(receiver as Function1<Any?, Unit>, value, null)
                if (failure != null) {
                    y3.f_2.R(context as CoroutineContext, failure)
                }
            }
        }
    }

    fun handleAction(action: PermissionAction) {
        when (dispatchId) {
            // Dispatch 3 serves SensorFragment and the other branch serves TalviTecFragment.
            // Only the denied path shows the rationale dialog, and its result goes back through a
            // callback bound to the same activity and fragment.
            3 -> {
                if (action is PermissionGranted) {
                    PermissionUtils.requestOverlayPermission(receiver as FragmentActivity, value as f.b_2)
                } else if (action is PermissionDenied) {
                    val fragment = context as SensorFragment
                    val activity = receiver as FragmentActivity
                    val adminPermissionBindingFragment = AdminPermissionBindingFragment()
                    adminPermissionBindingFragment.resultCallback = SensorResultHandler(activity, fragment, 4)
                    adminPermissionBindingFragment.show(
                        activity.supportFragmentManager,
                        "XiaomiPermissionsRationaleDialog"
                    )
                }
            }

            else -> {
                if (action is PermissionGranted) {
                    PermissionUtils.requestOverlayPermission(receiver as FragmentActivity, value as f.b_2)
                } else if (action is PermissionDenied) {
                    val fragment = context as TalviTecFragment
                    val activity = receiver as FragmentActivity
                    val adminPermissionBindingFragment = AdminPermissionBindingFragment()
                    adminPermissionBindingFragment.resultCallback = CallbackDispatcher(9, activity, fragment)
                    adminPermissionBindingFragment.show(
                        activity.supportFragmentManager,
                        "XiaomiPermissionsRationaleDialog"
                    )
                }
            }
        }
    }

    override fun invoke(p0: Any?): Any? {
        when (dispatchId) {
            0 -> onError(p0 as Throwable?)

            1 -> {
                val entry = p0 as r2.p_2
                var newEntry: Any? = null
                // Only entries whose destination is an r2.i0_2 are navigated. Any other entry, or
                // a null result from navigator.c, returns null.
                val destination = entry.c as? r2.i0_2
                if (destination != null) {
                    val navigator = receiver as r2.d1_2
                    val args = entry.a()
                    val navOptions = value as r2.r0_2?
                    com.google.android.gms.internal.ads.c_2.s(context)
                    val target = navigator.c(destination, args, navOptions)
                    if (target != null) {
                        // When the navigator keeps the same destination, the original entry is
                        // reused. Otherwise a new entry is built for the target with its own
                        // arguments.
                        newEntry = if (target == destination) {
                            entry
                        } else {
                            val state = navigator.b()
                            val targetArgs = target.b(entry.a())
                            val controller = state.h
                            q8.e_2.f(controller.a, target, targetArgs, controller.j(), controller.o)
                        }
                    }
                }
                return newEntry
            }

            2 -> {
                val owner = p0 as LifecycleOwner?
                val navigator = receiver as t2.k_2
                val fragment = value as Fragment
                // The observer is skipped while an operation for this fragment's tag is still
                // listed in navigator.g.
                var isPending = false
                for (op in navigator.g) {
                    if ((op as Pair<*, *>).second == fragment.tag) {
                        isPending = true
                        break
                    }
                }
                if (owner != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // At least CREATED excludes the INITIALIZED and DESTROYED states, so no
                    // observer is attached to a view lifecycle that has not started or has already
                    // ended.
                    if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        lifecycle.addObserver(navigator.i.invoke(context as r2.p_2) as LifecycleObserver)
                    }
                }
            }

            3 -> handleAction(p0 as PermissionAction)

            4 -> handleAction(p0 as PermissionAction)

            5 -> {
                when (p0 as String) {
                    "network_error", "ad_is_null_loading", "failedToShow" -> {
                        val activity = context as FragmentActivity
                        val message = (receiver as TalviTecListFragment).getString(R.string.network_error)
                        CommonUtils.showMessage(activity, message)
                    }

                    "on_impression" -> NavigationUtils.navigateSafely(
                        receiver as TalviTecListFragment,
                        R.id.talviTecListFragment,
                        value as r2.j0_2
                    )
                }
            }

            6 -> {
                val variable = p0 as oe.s_2
                // On both error paths the error goes to D0 and the variable is returned unchanged.
                if (variable !is oe.n_2) {
                    d0.q_2.D0(
                        receiver as xd.s_2,
                        IllegalArgumentException("dict_set_value action requires dict variable")
                    )
                } else {
                    val dict = variable.c() as? JSONObject
                    if (dict == null) {
                        d0.q_2.D0(receiver as xd.s_2, IllegalArgumentException("Invalid variable value"))
                    } else {
                        // Entries are copied into a fresh JSONObject, so the variable receives a
                        // new object rather than having its current value edited in place.
                        val newDict = JSONObject()
                        val keys = dict.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            newDict.put(key, dict.get(key))
                        }
                        // A null value removes the key instead of storing a null entry.
                        if (value == null) {
                            newDict.remove(context as String)
                            variable.h(newDict)
                        } else {
                            // JSONObject.put returns the object it was called on, so h receives
                            // newDict with the key set.
                            variable.h(newDict.put(context as String, value))
                        }
                    }
                }
                return variable
            }

            7, 8, 10, 11, 12, 14, 15, 16, 17 -> acceptResult(p0)

            9 -> {
                val view = p0 as View
                ((receiver as androidx.appcompat.widget.x_2).d as ad.p_2)
                    .bindView(view, value as xf.t5_2, context as xd.s_2)
            }

            13 -> {
                val enabled = p0 as Boolean
                val divTabsAdapter = (receiver as ee.f0_2).divTabsAdapter
                if (divTabsAdapter != null) {
                    val lastIndex = (context as xf.gg_2).o.size - 1
                    // Enabled means no page is disabled. Disabled lists every index from 0 to the
                    // last, and an empty page list gives an empty range.
                    val disabledPages: Set<Int> = if (enabled) LinkedHashSet() else (0..lastIndex).toSet()
                    divTabsAdapter.d.setDisabledScrollPages(disabledPages)
                }
            }

            18 -> {
                val cursor = (p0 as tf.i_2).a()
                // An empty cursor, or one that cannot move to its first row, adds nothing.
                if (cursor.count != 0 && cursor.moveToFirst()) {
                    do {
                        val row = rf.h_2(value as rf.l_2, cursor)
                        if ((receiver as (Any?) -> Any?).invoke(row) as Boolean) {
                            (context as MutableSet<Any?>).add(row.d)
                        }
                        // Every visited row is marked, whether or not the filter accepted it.
                        row.c = true
                    } while (cursor.moveToNext())
                }
            }

            else -> onError(p0 as Throwable?)
        }
        // Dispatches 1 and 6 return their own result, and every other dispatch returns Unit.
        return Unit
    }
}
