/*
 * Packs many unrelated one-argument callbacks into one class: each instance holds a target object
 * and a case number, and invoke switches on that number to cast the argument and the target to the
 * types that case expects. Several cases hand off to helper methods that switch on the same number
 * again: elementDescription builds text for an indexed element, onCompletion reacts when an
 * operation ends, and buildDescriptor fills a builder. The case number has to match the runtime
 * type of target, because the branches cast without checking and a mismatch throws
 * ClassCastException. The only state is the two constructor values, which never change.
 */
package app.binding

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.n1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v1_2
import com.google.android.gms.tasks.CancellationTokenSource
import com.yandex.mobile.ads.R
import ee.k0_2
import ee.y_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.z_2
import vh.b0_2
import vh.i1_2
import vh.u1_2
import xd.v0_2
import yg.p_2

/**
 * caseId picks the behaviour, and target is the object that behaviour reads or changes; arity 1
 * matches the single argument of invoke.
 */
class SwitchLambda(val target: Any?, val caseId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Reached from cases 15 and 17, and gives the name at index, a colon and a space, then the
     * result of h() on the matching entry; case 15 reads names from f and entries from g, while
     * any other case reads e and calls g(index).
     */
    fun elementDescription(index: Int): String {
        return when (this.caseId) {
            15 -> {
                val descriptor = this.target as th.h_2
                "${descriptor.f[index]}: ${descriptor.g[index].h()}"
            }

            else -> {
                val descriptor = this.target as i1_2
                "${descriptor.e[index]}: ${descriptor.g(index).h()}"
            }
        }
    }

    /**
     * Reached from cases 9, 11 and 12, and cause is ignored in every branch: 9 resumes target with
     * a successful Unit, 11 calls b(), and 12 falls to the else branch, which cancels the token
     * source.
     */
    fun onCompletion(cause: Throwable?) {
        when (this.caseId) {
            9 -> {
                @Suppress("UNCHECKED_CAST")
                (this.target as ih.j_2<Unit>).resumeWith(Result.success(Unit))
            }

            11 -> (this.target as qh.h_2).b()
            else -> (this.target as CancellationTokenSource).cancel()
        }
    }

    /**
     * Reached from cases 13, 14, 16 and 18; case 18 has no branch of its own and lands in else.
     */
    fun buildDescriptor(builder: th.a_2) {
        when (this.caseId) {
            13 -> {
                val element = (this.target as sh.a_2).b
                // A missing element or descriptor leaves an empty list rather than null.
                builder.b = element?.descriptor?.annotations ?: emptyList()
            }

            14 -> {
                th.a_2.a(builder, "type", u1_2.b)
                val signature = this.target as sh.f_2<*>
                // The value element's name is the Polymorphic prefix with the name from g()
                // between angle brackets.
                th.a_2.a(
                    builder,
                    "value",
                    q4.a_2.n(
                        "kotlinx.serialization.Polymorphic<" + (signature.a as kotlin.jvm.internal.e_2).g() + ">",
                        th.l_2.a,
                        emptyArray<th.g_2>(),
                        th.k_2.f
                    )
                )
                builder.b = signature.b
            }

            16 -> {
                val target = this.target as b0_2<*>
                @Suppress("UNCHECKED_CAST")
                builder.b = target.d as List<Annotation>
            }

            else -> {
                val target = this.target as sh.a_2
                // The !! throws NullPointerException when b is null, before any element is added.
                th.a_2.a(builder, "first", target.b!!.descriptor)
                th.a_2.a(builder, "second", (target.d as sh.c_2<*>).descriptor)
                th.a_2.a(builder, "third", (target.e as sh.c_2<*>).descriptor)
            }
        }
    }

    /**
     * Returns Unit except in these cases: 4 returns a Boolean, 5 a cursor, 6, 7, 15 and 17 a
     * String, 8 the result of j1, 10 a Throwable or null, and 20 the target itself.
     */
    override fun invoke(argument: Any?): Any? {
        when (this.caseId) {
            0 -> {
                val args = argument as Boolean
                val what = this.target as y_2
                // true installs the shared listener k0_2.a and false clears it by passing null.
                val cb = if (args) k0_2.a else null
                what.setOnInterceptTouchEventListener(cb)
                return Unit
            }

            1 -> {
                val newValue = argument as ge.h_2
                val target = this.target as ge.g_2

                val prevState = target.g
                val root = target.b
                // If there is no previous state or the flag a has changed, both views are removed
                // so the new mode builds its view from scratch; when a is unchanged the existing
                // views are kept and updated.
                if (prevState == null || prevState.a != newValue.a) {
                    // Clean up
                    target.d?.let { root.removeView(it) }
                    target.d = null
                    target.f?.let { root.removeView(it) }
                    target.f = null
                }

                val warningCount = newValue.c
                val errorCount = newValue.b

                if (newValue.a) {
                    if (target.f == null) {
                        // Create details view
                        val view = ge.b_2(
                            root.context,
                            ge.f_2(target, 0),
                            ge.f_2(target, 1)
                        )
                        // -1 is MATCH_PARENT in both directions, so the details view covers root.
                        root.addView(view, ViewGroup.LayoutParams(-1, -1))
                        target.f = view
                    }
                    target.f?.let {
                        // Errors first, then warnings, separated by a blank line
                        val text = when {
                            // Example: 2 errors and 1 warning show d, a blank line, then e; 0
                            // warnings show d alone; warnings with 0 errors show e alone.
                            errorCount > 0 && warningCount > 0 ->
                                com.google.android.gms.internal.ads.c_2.z(newValue.d, "\n\n", newValue.e)
                            warningCount <= 0 -> newValue.d
                            else -> newValue.e
                        }
                        it.d.setText(text)
                    }
                } else {
                    // The counter exists only while b() returns non-empty text, and is removed as
                    // soon as it returns empty.
                    if (newValue.b().isNotEmpty()) {
                        // Create counter view
                        if (target.d == null) {
                            val context = root.context
                            val errorCounter = AppCompatTextView(context).apply {
                                setBackgroundResource(R.drawable.error_counter_background)
                                setTextSize(12f)
                                // Opaque black: alpha ff with zero colour channels.
                                setTextColor(0xff000000.toInt())
                                gravity = Gravity.CENTER
                                elevation = resources.getDimension(R.dimen.div_shadow_elevation)
                                setOnClickListener(com.applovin.mediation.nativeAds.a_2(target, 5))
                            }

                            val displayMetrics = root.context.resources.displayMetrics
                            // The counter's size and its margins come from g0 applied to 24 and 8
                            // with the screen's display metrics.
                            val sizeInt = com.bumptech.glide.d_2.g0(24, displayMetrics)
                            val layoutParams = ViewGroup.MarginLayoutParams(sizeInt, sizeInt)
                            val marginInt = com.bumptech.glide.d_2.g0(8, displayMetrics)
                            layoutParams.topMargin = marginInt
                            layoutParams.leftMargin = marginInt
                            layoutParams.rightMargin = marginInt
                            layoutParams.bottomMargin = marginInt

                            val div2View = ff.h_2(root.context, null, 0)
                            div2View.addView(errorCounter, layoutParams)
                            // The wrapper fills root, and the counter inside it is sized by
                            // layoutParams.
                            root.addView(div2View, -1, -1)
                            target.d = div2View
                        }
                    } else {
                        target.d?.let { root.removeView(it) }
                        target.d = null
                    }

                    (target.d?.getChildAt(0) as? AppCompatTextView)?.run {
                        setText(newValue.b())
                        setBackgroundResource(
                            when {
                                // Example: 1 warning and 3 errors give the combined background, 1
                                // warning and 0 errors the warning one, and 0 warnings the error
                                // one.
                                warningCount > 0 && errorCount > 0 -> R.drawable.warning_error_counter_background
                                warningCount > 0 -> R.drawable.warning_counter_background
                                else -> R.drawable.error_counter_background
                            }
                        )
                    }
                }

                // Stored only after the views are updated, so the next call compares its flag
                // against this state.
                target.g = newValue

                return Unit
            }

            2 -> {
                val newConfig = argument as xd.j_2
                val self = (this.target as ge.i_2).c

                // Close old registration
                (self.g as ad.c_2?)?.close()

                val controller = (self.b as ge.d_2).a(newConfig.a, newConfig.b)
                val observer = self.h as p_2
                controller.a.add(observer)
                controller.d()
                // Calls the observer once straight after d(), so it gets the controller's current
                // e and d values without waiting for a change.
                observer.invoke(controller.e, controller.d)

                // Store for later usage
                self.g = v0_2(1, controller, observer)

                return Unit
            }

            3 -> {
                val view = argument as RecyclerView
                view.setRecycledViewPool(this.target as v1_2)
                return Unit
            }

            // Returns true when a() does not accept the argument's c.
            4 -> return !(this.target as dh.d_2).a((argument as gf.i_2).c)

            5 -> {
                val db = (argument as tf.b_2).b
                val target = this.target as Set<*>
                // Quotes inside ids are doubled so they stay inside the SQL literal
                val selection = "\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n "
                    .plus(target.joinToString("', '", "('", "')") { it.toString().replace("'", "''") })
                val cursor = db.rawQuery(selection, emptyArray())
                // The open cursor goes back to the caller, which then owns it.
                return cursor
            }

            6 -> {
                // The check compares by reference, so a collection that contains itself prints a
                // marker instead of formatting itself again.
                return if (argument === this.target) "(this Collection)" else argument.toString()
            }

            7 -> {
                val projection = argument as eh.m_2
                // A null variance yields "*"; ordinal 0 keeps the bare name, 1 adds "in", 2 adds
                // "out", and any other ordinal throws.
                val variance = projection.a ?: return "*"

                val type = projection.b
                // e(true) names the type only when it is a z_2; any other type falls back to
                // toString().
                var fqName = (type as? z_2)?.e(true) ?: type.toString()
                when (variance.ordinal) {
                    0 -> {}
                    1 -> fqName = "in $fqName"
                    2 -> fqName = "out $fqName"
                    else -> throw n1_2(0, 0)
                }
                return fqName
            }

            8 -> {
                val target = this.target as CharSequence
                val range = argument as dh.g_2
                val res = gh.j_2.j1(target, range)
                return res
            }

            9 -> {
                onCompletion(argument as Throwable?)
                return Unit
            }

            10 -> {
                val someThrowable = argument as Throwable
                @Suppress("UNCHECKED_CAST")
                val target = this.target as Function1<Throwable, Throwable>

                // Any exception thrown by the transform is swallowed and gives null, as does a
                // result whose message matches neither the original message nor the original
                // toString().
                val x = runCatching {
                    // Try to really transform the exception
                    val newThrowable = target.invoke(someThrowable)
                    // Keep the copy only if it still carries the original message
                    if (someThrowable.message == newThrowable.message
                        || newThrowable.message == someThrowable.toString()
                    ) {
                        newThrowable
                    } else {
                        null
                    }
                }.getOrNull()

                return x
            }

            11 -> {
                onCompletion(argument as Throwable?)
                return Unit
            }

            12 -> {
                onCompletion(argument as Throwable?)
                return Unit
            }

            13 -> {
                buildDescriptor(argument as th.a_2)
                return Unit
            }

            14 -> {
                buildDescriptor(argument as th.a_2)
                return Unit
            }

            15 -> return elementDescription((argument as Number).toInt())

            16 -> {
                buildDescriptor(argument as th.a_2)
                return Unit
            }

            17 -> return elementDescription((argument as Number).toInt())

            18 -> {
                buildDescriptor(argument as th.a_2)
                return Unit
            }

            19 -> {
                val node = argument as wh.m_2
                val target = this.target as xh.d_2
                // Uses the last entry of target.a as the key, so a must be non-empty and end with
                // a String; an empty list throws NoSuchElementException.
                target.O(target.a.last() as String, node)
                return Unit
            }

            20 -> {
                // The argument is ignored, and every call returns the same stored target.
                return this.target as sh.c_2<*>
            }

            else -> {
                // Called with the IOException that was hit
                val target = this.target as bi.i_2
                // Only the flag is set; the exception itself is dropped.
                target.o = true
                return Unit
            }
        }
    }
}
