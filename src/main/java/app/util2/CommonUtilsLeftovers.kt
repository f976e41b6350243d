// Library leftovers that stood in CommonUtils (DivKit, Firebase components, OM SDK, date formatting):
// moved here unchanged; no program code calls them, and this file stays out of the build (README).
package app.util2

import ae.o0_2
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.datastore.preferences.protobuf.n1_2
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.i0_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.math.BigDecimal
import java.nio.file.Files
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Properties
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.ui.dispatch.a0_2
import app.ui.dispatch.ac_2
import app.ui.dispatch.b0_2
import app.ui.dispatch.bc_2
import app.ui.dispatch.c0_2
import app.ui.dispatch.cc
import app.ui.dispatch.d0_2
import app.ui.dispatch.e0_2
import app.ui.dispatch.f0_2
import app.ui.dispatch.g0_2
import app.ui.dispatch.h0_2
import app.ui.dispatch.ie_2
import app.ui.dispatch.j0_2
import app.ui.dispatch.j6_2
import app.ui.dispatch.je_2
import app.ui.dispatch.k0_2
import app.ui.dispatch.k7_2
import app.ui.dispatch.ke_2
import app.ui.dispatch.l0_2
import app.ui.dispatch.l6_2
import app.ui.dispatch.m0_2
import app.ui.dispatch.mj
import app.ui.dispatch.nd_2
import app.ui.dispatch.nj
import app.ui.dispatch.oc_2
import app.ui.dispatch.oj
import app.ui.dispatch.pc_2
import app.ui.dispatch.pi_2
import app.ui.dispatch.pj
import app.ui.dispatch.qc_2
import app.ui.dispatch.qf_2
import app.ui.dispatch.qj
import app.ui.dispatch.rf_2
import app.ui.dispatch.rj
import app.ui.dispatch.s7_2
import app.ui.dispatch.se_2
import app.ui.dispatch.sj
import app.ui.dispatch.te_2
import app.ui.dispatch.tj
import app.ui.dispatch.ue_2
import app.ui.dispatch.uj
import app.ui.dispatch.ve_2
import app.ui.dispatch.w_2
import app.ui.dispatch.x2_2
import app.ui.dispatch.x5_2
import app.ui.dispatch.x_2
import app.ui.dispatch.y_2
import app.ui.dispatch.z_2
import app.ui.dispatch.zf


object CommonUtilsLeftovers {
    @JvmField
    val DEFAULT_LAMBDA = CommonLambda(0)

    @JvmStatic
    fun isInvalidResult(result: nf.e_2): Boolean =
        result.b === nf.f_2.MISSING_VARIABLE || result.b === nf.f_2.INVALID_VALUE || result.b === nf.f_2.TYPE_MISMATCH

    @JvmStatic
    fun rebindChildViews(
        viewGroup: ViewGroup,
        divView: xd.s_2,
        toBind: List<xe.b_2>,
        divViewCreator: kg.a_2<xd.g0_2>
    ) {
        // Without a reusable list the existing children are left in place.
        val viewsToReuse = divView.`getCurrentRebindReusableList$div_release`() ?: return
        // All children are removed first so that reused views can be added again without already
        // having a parent.
        viewGroup.removeAllViews()

        for (childDiv in toBind) {
            var child: View? = viewsToReuse.a(childDiv.a)
            if (child == null) {
                // Views with no reusable match are built fresh from the div and its resolver.
                child = divViewCreator.get().D(childDiv.a, childDiv.b)
            }
            viewGroup.addView(child)
        }
    }

    @JvmStatic
    fun isContainerItem(item: m0_2): Boolean {
        // Each item type must be listed; an unlisted one throws.
        return when (item) {
            is k0_2, is b0_2, is z_2, is g0_2, is c0_2, is h0_2, is d0_2, is x_2, is f0_2, is l0_2 -> false

            is xf.i0_2, is a0_2, is w_2, is y_2, is j0_2, is e0_2 -> true

            else -> throw n1_2(0, 0)
        }
    }

    @JvmStatic
    fun bindDivBorder(
        view: xe.c_2,
        border: cc?,
        resolver: of.g_2,
        callback: o0_2
    ) {
        if (border is ac_2) {
            val borderDrawable = border.c
            view.i(borderDrawable.b?.c(resolver, callback))
            view.i(borderDrawable.a.c(resolver, callback))
        } else if (border is bc_2) {
            view.i(border.c.a.c(resolver, callback))
        }
    }

    @JvmStatic
    fun getItemId(item: uj): String {
        return when (item) {
            is nj -> item.c.a
            is qj -> item.c.a
            is rj -> item.c.a
            is sj -> item.c.a
            is oj -> item.c.a
            is tj -> item.c.a
            is pj -> item.c.a
            is mj -> item.c.a

            else -> throw n1_2(0, 0)
        }
    }

    @JvmStatic
    fun addReusedView(
        viewGroup: ViewGroup,
        div2View: xd.s_2,
        tag: m0_2
    ): Boolean {
        // False means no view was added and the caller has to create one.
        val viewsToReuse = div2View.`getCurrentRebindReusableList$div_release`() ?: return false
        val child = viewsToReuse.a(tag) ?: return false
        viewGroup.addView(child)
        return true
    }

    @JvmStatic
    fun copyLayoutParams(
        target: ViewGroup.LayoutParams,
        source: ViewGroup.LayoutParams?
    ) {
        // A null source leaves target unchanged.
        if (source != null) {
            target.width = source.width
            target.height = source.height

            if (target is ViewGroup.MarginLayoutParams && source is ViewGroup.MarginLayoutParams) {
                target.leftMargin = source.leftMargin
                target.topMargin = source.topMargin
                target.rightMargin = source.rightMargin
                target.bottomMargin = source.bottomMargin
                // Start and end margins are copied only when the source uses relative margins, so
                // absolute ones are not overwritten.
                if (source.isMarginRelative) {
                    target.marginStart = source.marginStart
                    target.marginEnd = source.marginEnd
                }
            }

            if (target is ff.d_2 && source is ff.d_2) {
                target.h = source.h
                target.g = source.g
            }
        }
    }

    @JvmStatic
    fun hasBindingDependencies(item: m0_2, resolver: of.g_2): Boolean {
        // Any of these three set on the item is enough; children are searched only when all three
        // are null.
        val base = item.c()
        return if (base.w() != null || base.z() != null || base.y() != null) {
            true
        } else when (item) {
            is w_2 -> q4.a_2.k(
                item.d,
                resolver
            ).any { hasBindingDependencies(it.a, it.b) }

            is a0_2 -> q4.a_2.F(item.d).any { hasBindingDependencies(it, resolver) }
            is k0_2,
            is b0_2,
            is z_2,
            is g0_2,
            is c0_2,
            is xf.i0_2,
            is y_2,
            is e0_2,
            is j0_2,
            is x_2,
            is f0_2,
            is h0_2,
            is l0_2,
            is d0_2 -> false

            else -> throw n1_2(0, 0)
        }
    }

    @JvmStatic
    fun removeAllFromList(
        linearLayout: k3.c0_2,
        list: ArrayList<k3.w_2>
    ) {
        // Removes each entry in list order.
        for (weight in list) {
            linearLayout.R(weight)
        }
    }

    @JvmStatic
    fun bindSizeProperties(
        view: xe.c_2,
        size: j6_2?,
        resolver: of.g_2,
        callback: (Any) -> Unit
    ) {
        if (size == null) return
        view.i(size.b.a.c(resolver, callback))
        bindCornerRadii(view, size.b.b, resolver, callback)
        bindBorderInsets(view, size.b.c, resolver, callback)
    }

    @JvmStatic
    fun bindEdgeInsets(
        view: xe.c_2,
        resolver: of.g_2,
        insets: l6_2?,
        callback: o0_2
    ) {
        if (insets == null) return
        view.i(insets.f.c(resolver, callback))
        view.i(insets.a.c(resolver, callback))
        val end = insets.b
        val start = insets.e
        // Absolute sides are used only when neither relative side is set
        if (start == null && end == null) {
            view.i(insets.c.c(resolver, callback))
            view.i(insets.d.c(resolver, callback))
        } else {
            view.i(start?.c(resolver, callback))
            view.i(end?.c(resolver, callback))
        }
    }

    @JvmStatic
    fun bindBorderInsets(
        view: xe.c_2,
        borderInsets: zf?,
        resolver: of.g_2,
        callback: (Any) -> Unit
    ) {
        if (borderInsets == null) return
        view.i(borderInsets.a.c(resolver, callback))
        view.i(borderInsets.c.c(resolver, callback))
        view.i(borderInsets.b.c(resolver, callback))
    }

    @JvmStatic
    fun bindCornerRadii(
        view: xe.c_2,
        div: ke_2?,
        resolver: of.g_2,
        callback: (Any) -> Unit
    ) {
        if (div == null) return
        if (div is je_2) {
            bindShadow(view, div.c, resolver, callback)
        } else if (div is ie_2) {
            val radius = div.c ?: return
            view.i(radius.a?.c(resolver, callback))
            bindSizeProperties2(view, radius.b, resolver, callback)
            bindBorderInsets(view, radius.c, resolver, callback)
        }
    }

    @JvmStatic
    fun bindSizeProperties2(
        view: xe.c_2,
        size: k7_2?,
        resolver: of.g_2,
        callback: (Any) -> Unit
    ) {
        if (size == null) return
        view.i(size.b.c(resolver, callback))
        view.i(size.a.c(resolver, callback))
    }

    @JvmStatic
    fun bindShadow(
        view: xe.c_2,
        div: nd_2?,
        resolver: of.g_2,
        callback: (Any) -> Unit
    ) {
        if (div == null) return
        view.i(div.a?.c(resolver, callback))
        bindSizeProperties2(view, div.b, resolver, callback)
        bindSizeProperties2(view, div.d, resolver, callback)
        bindSizeProperties2(view, div.c, resolver, callback)
        bindBorderInsets(view, div.e, resolver, callback)
    }

    @JvmStatic
    fun bindBorderStyle(
        view: xe.c_2,
        style: ve_2?,
        resolver: of.g_2,
        callback: ae.m0_2
    ) {
        if (style is se_2) {
            val value = style.c
            view.i(value.b.c(resolver, callback))
            view.i(value.a.c(resolver, callback))
        } else if (style is te_2) {
            val value = style.c
            view.i(value.a?.c(resolver, callback))
        } else if (style is ue_2) {
            val value = style.c
            view.i(value.a?.c(resolver, callback))
            view.i(value.c?.b?.c(resolver, callback))
            view.i(value.c?.a?.c(resolver, callback))
            view.i(value.b?.b?.c(resolver, callback))
            view.i(value.b?.a?.c(resolver, callback))
        }
    }


    @JvmStatic
    fun bindTransformAnim(
        view: xe.c_2,
        animator: qc_2?,
        resolver: of.g_2,
        callback: (Any) -> Unit
    ) {
        if (animator is oc_2) {
            view.i(animator.c.a.c(resolver, callback))
            view.i(animator.c.b.c(resolver, callback))
        } else if (animator is pc_2) {
            view.i(animator.c.a.c(resolver, callback))
        }
    }

    @JvmStatic
    fun throwIncorrectArguments(
        name: String,
        desc: String,
        args: List<Any?>
    ) {
        // The first argument is always shown as <array>, so args must not be empty or subList
        // throws.
        val argsType = args.subList(1, args.size)
            .joinToString(", ", "$name(<array>, ", ")", transform = qe.c_2.g)
        q4.a_2.s0(null, argsType, desc)
    }

    @JvmStatic
    fun throwIncorrectValueType(
        name: String,
        args: List<Any?>,
        type: pe.n_2,
        actualValue: Any
    ) {
        val actualType =
            when (actualValue) {
                is Int, is Double, is BigDecimal -> "Number"
                is JSONObject -> "Dict"
                is JSONArray -> "Array"
                else -> actualValue::class.java.simpleName
            }
        throwIncorrectArguments(
            name,
            "Incorrect value type: expected ${type.b}, got $actualType.",
            args,
        )
    }

    @JvmStatic
    fun getJsonArrayItem(name: String, args: List<Any?>): Any {
        checkArrayIndex(name, args)
        return (args[0] as JSONArray).get((args[1] as Long).toInt())
    }

    @JvmStatic
    fun getJsonArrayItemOrNull(name: String, args: List<Any?>): Any? {
        // Any failure, including the out-of-bounds error thrown above, yields null.
        return runCatching { getJsonArrayItem(name, args) }.getOrNull()
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toJsonArray(items: List<nf.a_2>): JSONArray {
        val array = JSONArray()
        for (item in items) {
            array.put(item.p())
        }
        return array
    }

    @JvmStatic
    fun concatBuffers(
        buffers: ArrayDeque<ByteArray>,
        totalLen: Int
    ): ByteArray {
        // Buffers are taken out of the deque, which is left empty or partly drained afterwards.
        if (buffers.isEmpty()) {
            return ByteArray(0)
        }

        val result: ByteArray
        val firstBuffer = buffers.remove()
        // A single chunk filled exactly is returned as is, with no copy.
        if (firstBuffer.size == totalLen) {
            return firstBuffer
        } else {
            // copyOf both truncates and zero-pads, so a first chunk larger than totalLen leaves
            // remaining negative and skips the loop. Example: chunks of 128 and 512 with totalLen
            // 300 copy 128 bytes here and 172 from the second chunk.
            result = Arrays.copyOf(firstBuffer, totalLen)
            var remaining = totalLen - firstBuffer.size
            while (remaining > 0) {
                val buffer = buffers.remove()
                System.arraycopy(
                    buffer,
                    0,
                    result,
                    totalLen - remaining,
                    buffer.size.coerceAtMost(remaining)
                )
                remaining -= buffer.size
            }
        }
        return result
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readAllBytes(input: y8.d_2): ByteArray {
        val maxSize = Int.MAX_VALUE - 8

        val buffers = ArrayDeque<ByteArray>(BUFFERS_COUNT)
        // Starts at 128 bytes, because highestOneBit(0) is 0 and 128 is the floor; 8192 only caps
        // it.
        var capacity = minOf(DEFAULT_BUFFER_SIZE, maxOf(128, Integer.highestOneBit(0) * 2))

        var totalLen = 0
        // Each chunk is filled completely before a larger one is allocated
        while (totalLen < maxSize) {
            // The last chunk is cut short so that totalLen never passes Int.MAX_VALUE - 8.
            val chunkSize = minOf(capacity, maxSize - totalLen)
            val buffer = ByteArray(chunkSize)
            buffers.add(buffer)
            var offset = 0
            // Reads may return fewer bytes than asked, so this loops until the chunk is full or
            // the stream ends.
            while (offset < chunkSize) {
                val read = input.read(buffer, offset, chunkSize - offset)
                if (read == -1) {
                    // On end of stream the last chunk is usually only partly filled; totalLen, not
                    // the chunk sizes, decides how many bytes are kept.
                    return concatBuffers(buffers, totalLen)
                }
                offset += read
                totalLen += read
            }
            // Chunks grow by 4 while below 4096 and by 2 after that, giving 128, 512, 2048, 8192,
            // 16384 and so on; the Long product is clamped so growth cannot wrap to a negative
            // size.
            val requestedCapacity = capacity.toLong() * (if (capacity < RETAINED_BUFFER_SIZE) BUFFER_REALLOCATION_SIZE_MUL else GROWTH_FACTOR_MUL)
            capacity = when {
                requestedCapacity > Int.MAX_VALUE -> Int.MAX_VALUE
                requestedCapacity < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> requestedCapacity.toInt()
            }
        }

        // The limit was reached exactly, so one extra byte is probed; any further data means the
        // input cannot fit in one array.
        if (input.read() != -1) {
            throw OutOfMemoryError("input is too large to fit in a byte array")
        }

        return concatBuffers(buffers, maxSize)
    }

    private const val BUFFERS_COUNT = 20
    private const val DEFAULT_BUFFER_SIZE = 8192
    private const val RETAINED_BUFFER_SIZE = 4096
    private const val BUFFER_REALLOCATION_SIZE_MUL = 4
    private const val GROWTH_FACTOR_MUL = 2

    @JvmStatic
    fun checkArrayIndex(name: String, args: List<Any?>) {
        val array = args[0] as JSONArray
        val size = array.length()
        val index = args[1] as Long

        // Only the upper bound is checked here; the index is narrowed to Int when read.
        if (index >= size) {
            throwIncorrectArguments(
                name,
                "Requested index ($index) out of bounds array size ($size).",
                args
            )
        }
    }

    @JvmStatic
    fun formatDateRange(startMillis: Long?, endMillis: Long?): s1.b_2<String?, String?> {
        return when {
            // No dates
            startMillis == null && endMillis == null -> {
                s1.b_2(null, null)
            }

            // Only end date
            startMillis == null -> {
                // formatDate adds the year only when the date is not in the current year.
                s1.b_2(null, formatDate(endMillis!!))
            }

            // Only start date
            endMillis == null -> {
                s1.b_2(formatDate(startMillis), null)
            }

            // Both dates
            else -> {
                // Same year as today gives both dates without a year; same year but another year
                // gives only the end date a year; different years give both a year.
                val today = i0_2.h()
                val startCalendar = i0_2.i(null).apply { timeInMillis = startMillis }
                val endCalendar = i0_2.i(null).apply { timeInMillis = endMillis }

                when {
                    // Same year
                    startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR) -> {
                        when (startCalendar.get(Calendar.YEAR)) {
                            today.get(Calendar.YEAR) -> {
                                s1.b_2(
                                    formatShortDate(startMillis, Locale.getDefault()),
                                    formatShortDate(endMillis, Locale.getDefault())
                                )
                            }

                            else -> {
                                s1.b_2(
                                    formatShortDate(startMillis, Locale.getDefault()),
                                    formatDateWithYear(endMillis, Locale.getDefault())
                                )
                            }
                        }
                    }

                    // Different years
                    else -> {
                        s1.b_2(
                            formatDateWithYear(startMillis, Locale.getDefault()),
                            formatDateWithYear(endMillis, Locale.getDefault())
                        )
                    }
                }
            }
        }
    }

    @JvmStatic
    fun formatDate(timeMillis: Long): String {
        val today = i0_2.h()
        val calendar = i0_2.i(null).apply { timeInMillis = timeMillis }

        return when {
            today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) ->
                formatShortDate(timeMillis, Locale.getDefault())

            else ->
                formatDateWithYear(timeMillis, Locale.getDefault())
        }
    }

    @JvmStatic
    fun formatShortDate(timeMillis: Long, locale: Locale): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Use skeleton format for API 24+
            i0_2.c("MMMd", locale)
                .format(Date(timeMillis))
        } else {
            // Fallback for older versions - remove year from date format
            val format = i0_2.g(
                DateFormat.MEDIUM,
                locale
            ) as SimpleDateFormat
            var pattern = format.toPattern()

            // Remove year pattern and any adjacent separators
            val yearStartIndex = i0_2.b(1, 0, pattern, "yY")
            if (yearStartIndex < pattern.length) {
                val firstMonthOrDayIndex = i0_2.b(1, yearStartIndex, pattern, "EMd")
                val significantChars = if (firstMonthOrDayIndex < pattern.length) "EMd," else "EMd"
                val yearEndIndex = i0_2.b(-1, yearStartIndex, pattern, significantChars)

                // The text between the kept part and the next month or day field becomes one
                // space, and trim drops a space left at either end.
                pattern = pattern.replace(
                    pattern.substring(yearEndIndex + 1, firstMonthOrDayIndex),
                    " "
                ).trim()
            }

            format.applyPattern(pattern)
            format.format(Date(timeMillis))
        }
    }

    @JvmStatic
    fun formatDateWithYear(timeMillis: Long, locale: Locale): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i0_2.c("yMMMd", locale).format(Date(timeMillis))
        } else {
            // Fallback for older Android versions (API < 24)
            i0_2.g(
                DateFormat.MEDIUM,
                locale
            ).format(Date(timeMillis))
        }
    }

    @JvmStatic
    fun getPerformanceConsoleUrl(projectId: String?, packageName: String?): String {
        // Null arguments are written into the URL as the text "null".
        return String.format(
            "%s/project/%s/performance/app/android:%s",
            "https://console.firebase.google.com",
            projectId,
            packageName
        )
    }


    @JvmStatic
    fun getInterpolator(easingList: x2_2): Interpolator = when (easingList.ordinal) {
        0 -> LinearInterpolator()
        1 -> cd.a_2(cd.a_2.f, 1)
        2 -> cd.a_2(cd.a_2.d, 1)
        3 -> cd.a_2(cd.a_2.g, 1)
        4 -> cd.a_2(cd.a_2.e, 1)
        5 -> cd.a_2()
        else -> throw n1_2(0, 0)
    }

    @JvmStatic
    fun getColorStateList(drawable: Drawable?): ColorStateList? {
        if (drawable is ColorDrawable) {
            return ColorStateList.valueOf(drawable.color)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
            return drawable.colorStateList
        }
        return null
    }

    @JvmStatic
    fun detectDependencyCycles(components: ArrayList<u7.b_2>) {
        // Keys pair an interface with the multibinding flag, so a set binding and a single binding
        // of the same interface are separate keys.
        val dependencyGraph = HashMap<u7.j_2, MutableSet<u7.i_2>>(components.size)
        for (component in components) {
            val node = u7.i_2(component)
            for (anInterface in component.b) {
                val isMultibinding = component.e != 0
                val key = u7.j_2(anInterface, isMultibinding)
                if (!dependencyGraph.containsKey(key)) {
                    dependencyGraph[key] = HashSet()
                }
                val nodes = dependencyGraph[key]!!
                // A second provider of one interface is allowed only for multibindings.
                if (nodes.isNotEmpty() && !isMultibinding) {
                    throw IllegalArgumentException(String.format("Multiple components provide %s.", anInterface))
                }
                nodes.add(node)
            }
        }

        // Link every node with the nodes that provide its direct dependencies
        for (nodes in dependencyGraph.values) {
            for (node in nodes) {
                for (dependency in node.a.c) {
                    // Only dependencies with c == 0 form edges; a dependency with b == 2 is looked
                    // up under the multibinding key.
                    if (dependency.c == 0) {
                        val isSet = dependency.b == 2
                        // A dependency with no provider in this list adds no edge.
                        val dependencyNodes = dependencyGraph[u7.j_2(dependency.a, isSet)] ?: continue
                        for (dependencyNode in dependencyNodes) {
                            // node.b holds what the node needs and node.c holds the nodes that
                            // need it.
                            node.b.add(dependencyNode)
                            dependencyNode.c.add(node)
                        }
                    }
                }
            }
        }

        // A component providing several interfaces is one shared node, so the set removes the
        // repeats.
        val allNodes = HashSet<u7.i_2>()
        for (nodes in dependencyGraph.values) {
            allNodes.addAll(nodes)
        }

        val roots = HashSet<u7.i_2>()
        // Sweeping starts from nodes that nothing depends on and removes them edge by edge, as in
        // a topological sort.
        for (node in allNodes) {
            if (node.c.isEmpty()) {
                roots.add(node)
            }
        }

        var processedCount = 0
        while (roots.isNotEmpty()) {
            val node = roots.iterator().next()
            roots.remove(node)
            processedCount++
            for (dependent in node.b) {
                dependent.c.remove(node)
                if (dependent.c.isEmpty()) {
                    roots.add(dependent)
                }
            }
        }

        // The sweep is complete when it has taken as many nodes as there are components.
        if (processedCount == components.size) {
            return
        }

        // Nodes left with both edges are part of a cycle
        val componentsInCycle = ArrayList<u7.b_2>()
        for (node in allNodes) {
            if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                componentsInCycle.add(node.a)
            }
        }
        throw u7.l_2(componentsInCycle)
    }

    @JvmStatic
    fun bindSessionListener(session: x9.o_2, listener: ea.b_2) {
        aa.s_2.A.c(listener, session)
    }

    @JvmStatic
    fun createLogContext(scope: xd.s_2, actionLogId: String): xd.m_2 {
        val dataTagId: String = scope.getDataTag().a
        val logId: String = scope.getLogId()
        return xd.m_2(dataTagId, logId, actionLogId)
    }

    @JvmStatic
    @Throws(ExecutionException::class)
    fun getFutureResult(future: Future<*>): Any? {
        // The future must already be done, so get() returns without waiting on a result.
        check(future.isDone) { q4.a_2.h0("Future was expected to be done: %s", future) }
        var interrupted = false
        try {
            while (true) {
                try {
                    // An interrupt does not stop the wait for the result; get() is retried and the
                    // interrupt flag is restored in the finally block.
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    @JvmStatic
    fun parseIntegerId(value: String?): se.a_2? {
        // Any exception while parsing yields null, just like a null input.
        return value?.let { runCatching { se.a_2(xd.k_2.i(it)) }.getOrNull() }
    }

    @JvmStatic
    fun parseNullableString(href: String?): String? {
        return href?.let {
            // The first call is used only for its exception; if it throws, the result is null.
            val res = runCatching {
                ud.j_2.d(it)
                se.c_2(it)
            }.getOrNull()
            res?.a
        }
    }

    @JvmStatic
    fun checkSessionStarted(session: la.i_2) {
        // A started session must also not be finished.
        if (!session.f) {
            throw IllegalStateException("AdSession is not started")
        }
        checkSessionNotFinished(session)
    }

    @JvmStatic
    fun checkSessionNotFinished(session: la.i_2) {
        if (session.g) {
            throw IllegalStateException("AdSession is finished")
        }
    }

    @JvmStatic
    fun toCalendar(time: se.b_2): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeZone = time.c
        calendar.timeInMillis = time.b
        return calendar
    }

    @JvmStatic
    fun toAlphaByte(transparency: Double): Int {
        // Values outside 0..1 throw IllegalArgumentException.
        require(transparency >= 0.0 && transparency <= 1.0)
        // Rounds half up to 0..255. Example: 0.5 gives 127.5 + 0.5 = 128, and 1.0 gives 255.
        return (transparency * 255.0f + 0.5f).toInt()
    }

    @JvmStatic
    fun toUtcDate(time: se.b_2): Date {
        // rawOffset excludes daylight saving, so the shift is the zone's standard offset. Example:
        // an offset of +3 hours moves the time back 3 hours.
        return Date(time.b - time.c.rawOffset)
    }

    @JvmStatic
    fun toFontWeight(weight: s7_2): ld.c_2 {
        // Mapped by ordinal, so the enum order must match LIGHT, MEDIUM, REGULAR, BOLD.
        return when (weight.ordinal) {
            0 -> ld.c_2.LIGHT
            1 -> ld.c_2.MEDIUM
            2 -> ld.c_2.REGULAR
            3 -> ld.c_2.BOLD
            else -> throw n1_2(0, 0)
        }
    }

    @JvmStatic
    fun createWeightedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
        // Int.MAX_VALUE is the undefined adjustment and 0 means no change; in both cases null is
        // returned and the caller keeps its typeface.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            configuration.fontWeightAdjustment != Int.MAX_VALUE &&
            configuration.fontWeightAdjustment != 0 &&
            typeface != null
        ) {
            // Example: a weight of 400 with an adjustment of 300 asks for 700, kept within
            // 1..1000.
            val adjustedWeight = typeface.weight + configuration.fontWeightAdjustment
            Typeface.create(
                typeface,
                com.bumptech.glide.d_2.K(adjustedWeight, 1, 1000),
                typeface.isItalic
            )
        } else null
    }

    @JvmStatic
    fun clampValue(value: Int, min: Int): Int {
        // The upper bound is 1073741823 (2^30 - 1); a min above it throws instead of clamping.
        require(min <= 1073741823) { q4.a_2.h0("min (%s) must be less than or equal to max (%s)", min, 1073741823) }
        return Math.min(Math.max(value, min), 1073741823)
    }

    @JvmStatic
    fun mapToModels(actionItems: List<uj>): ArrayList<Any?> {
        // Output keeps the input order and size.
        val models = ArrayList<Any?>(actionItems.size)
        for (item in actionItems) {
            models.add(f6.e_2.B(item))
        }
        return models
    }

    @JvmStatic
    fun isVerticalAxis(item: x5_2, resolver: of.g_2): Boolean {
        val orientation = item.d.a(resolver) as pi_2
        // Ordinals 1 and 3 count as vertical, so this depends on the enum order.
        return orientation.ordinal == 1 || orientation.ordinal == 3
    }

    @JvmStatic
    fun createItemContext(item: m0_2, resolver: of.g_2): td.f_2 {
        return td.f_2(item, resolver, null, null, Int.MAX_VALUE)
    }

    @JvmStatic
    fun getItemTypeName(item: m0_2): String {
        return when (item) {
            is xf.i0_2 -> "state"
            is k0_2 -> "text"
            is a0_2 -> "grid"
            is b0_2 -> "image"
            is z_2 -> "gif"
            is y_2 -> "gallery"
            is f0_2 -> "select"
            is c0_2 -> "indicator"
            is h0_2 -> "slider"
            is d0_2 -> "input"
            is x_2 -> "custom"
            is l0_2 -> "video"
            is w_2 -> "container"
            is j0_2 -> "tabs"
            is e0_2 -> "pager"
            is g0_2 -> "separator"
            else -> throw n1_2(0, 0)
        }
    }

    @JvmStatic
    fun findSelectedItem(container: rf_2, resolver: of.g_2): qf_2 {
        val items = container.v
        // Falls back to the first item when nothing is selected or no item matches; an empty list
        // throws NoSuchElementException.
        return container.h?.let { selected ->
            items
                .find { it.d == selected.a(resolver) }
        } ?: items.first()
    }

}
