/*
 * A single function object whose integer kind picks one of many view-binding actions, applied to
 * the argument it is called with and to up to five captured values. invoke(Any?) handles the
 * back-stack, image-result and gradient kinds itself, unboxes a number into invoke(Int) for kinds
 * 8 and 10, and sends every other kind to handleEvent. Each kind reads and casts the captured
 * slots in its own order. A lambda built with slot types that don't match its kind therefore fails
 * with ClassCastException the first time it runs. The secondary constructor fixes the slot order
 * for the background kind.
 */
package app.ui.actions

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.View
import androidx.appcompat.app.g0_2
import androidx.datastore.preferences.protobuf.n1_2
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentSelfieListBinding
import app.callback.VariableProvider
import app.core.BindingContext
import app.core.Variable
import app.expressions.EvaluationContext
import app.expressions.Resolver
import app.image.DivImageBinder
import app.layout.PaddingResolver
import app.loading.BitmapImageResult
import app.loading.DrawableImageResult
import app.loading.ImageResult
import app.pager.PagerTransformer
import app.tabs.TabTitleBinder
import app.text.TextNode
import app.ui.dispatch.BorderData
import app.ui.dispatch.ContentStyle
import app.ui.dispatch.DivContainer
import app.ui.dispatch.DividerStyle
import app.ui.dispatch.EdgeInsets
import app.ui.dispatch.FixedSize
import app.ui.dispatch.HorizontalAlignment
import app.ui.dispatch.ImageData
import app.ui.dispatch.ImageScale
import app.ui.dispatch.Orientation
import app.ui.dispatch.PagerDiv
import app.ui.dispatch.PercentageSize
import app.ui.dispatch.PositionAlignment
import app.ui.dispatch.TitleAnimator
import app.ui.dispatch.TitleStyle
import app.ui.dispatch.VerticalAlignment
import app.util.ViewUtils
import app.variables.MutableVariable
import app.views.DivImageView
import app.views.DivLabelView
import app.views.DivLinearLayout
import app.views.DivPagerLayout
import app.views.DivTabsHost
import app.views.DivTextView
import app.views.DivWrapLayout
import app.widgets.PageItemDecoration
import com.bumptech.glide.d_2
import com.bumptech.glide.k_2
import com.yandex.mobile.ads.R
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import viewtraversal.ViewTraversal

/**
 * Single-argument callback shared by several binders; [kind] selects which
 * binding is performed on the captured values.
 */
class BindingLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Puts its arguments into the slots that kind 2 reads in handleEvent: the dimension list goes
     * second, the view third, the context fourth and the drawable fifth.
     */
    constructor(viewTraversal: ViewTraversal, view: View, context: BindingContext, drawable: Drawable?, fixedDimensions: List<*>) : this(
        viewTraversal,
        fixedDimensions,
        view,
        context,
        drawable,
        2
    )

    override fun invoke(p1: Any?): Any? {
        // Kinds 0, 7 and 12 are handled here. Kinds 8 and 10 first need an Int, and all remaining
        // kinds fall through to handleEvent.
        when (kind) {
            0 -> {
                val entry = p1 as BackStackEntry
                (first as Ref.BooleanRef).element = true
                val entries = second as List<BackStackEntry>
                // An entry that is not in the list gets index -1 and is added with no child
                // entries. The shared start index is left as it was.
                val index = entries.indexOf(entry)
                // Entries restored since the previous call are passed along with the navigated one
                val childEntries: List<BackStackEntry> = if (index != -1) {
                    val lastIndex = third as Ref.IntRef
                    val toIndex = index + 1
                    // The slice runs from the previous end up to and including this entry. For
                    // example, with entries [A, B, C, D], a start of 0 and C navigated, the slice
                    // is [A, B, C] and the start becomes 3. Entries must therefore arrive in list
                    // order, because an earlier one would make the start pass the end and subList
                    // would throw.
                    val sub = entries.subList(lastIndex.element, toIndex)
                    lastIndex.element = toIndex
                    sub
                } else {
                    emptyList()
                }
                (fourth as NavController).addEntryToBackStack(
                    entry.destination,
                    fifth as Bundle?,
                    entry,
                    childEntries,
                )
                return Unit
            }
            // These kinds use the raw argument and hand it to handleEvent unchanged.
            1, 2, 3, 4, 6, 9, 11, 13 -> {
                handleEvent(p1)
                return Unit
            }
            7 -> {
                val it = p1 as ImageResult
                val holder = first as DivImageView
                // A result that arrives after the image already counts as loaded is dropped.
                // Results that are neither bitmap nor drawable are also ignored.
                if (!holder.isImageLoaded()) {
                    if (it is BitmapImageResult) {
                        // The unfiltered bitmap is kept on the view before the filters run, so the
                        // filters start from the source image.
                        holder.currentBitmapWithoutFilters = it.bitmap
                        val image = fourth as ImageData
                        DivImageBinder.applyFilters(holder, third as BindingContext, image.filters)
                        holder.setTag(R.id.image_loaded_flag, java.lang.Boolean.FALSE)
                        val colorExpr = image.tintColor
                        // A missing tint colour expression is passed as null, while the tint mode
                        // is always evaluated.
                        DivImageBinder.applyTint(
                            holder,
                            if (colorExpr != null) colorExpr.evaluate(fifth as EvaluationContext) as Int? else null,
                            image.tintMode.evaluate(fifth as EvaluationContext) as ImageScale
                        )
                    } else if (it is DrawableImageResult) {
                        holder.setTag(R.id.image_loaded_flag, java.lang.Boolean.FALSE)
                        holder.setImageDrawable(it.drawable)
                    }
                }
                return Unit
            }
            8, 10 -> {
                // The argument may be any Number and is narrowed with toInt, so a Long 3 selects
                // index 3.
                invoke((p1 as Number).toInt())
                return Unit
            }
            12 -> {
                // These casts are unchecked, so element types are only checked when the colours
                // are used.
                val colors = (p1 as List<*>) as List<Int>
                val gradientBinder = first as k_2
                val view = second as DivLabelView
                val gradient = third as BorderData
                val radius = gradient.radius
                val metrics = fourth as DisplayMetrics
                val resolver = fifth as EvaluationContext
                // The radius and both centre coordinates are converted with the same display
                // metrics and resolver before the gradient is applied together with the colour
                // list.
                gradientBinder.j(
                    view,
                    k_2.x(radius, metrics, resolver),
                    k_2.w(gradient.centerX, metrics, resolver),
                    k_2.w(gradient.centerY, metrics, resolver),
                    colors
                )
                return Unit
            }
            else -> {
                // Kind 5, and any kind not listed above, reaches handleEvent's last branch and
                // restyles the tab titles.
                handleEvent(p1)
                return Unit
            }
        }
    }

    /**
     * Only kind 10 uses the index. Kind 8 ignores it and reapplies both content styles.
     */
    fun invoke(index: Int) {
        when (kind) {
            8 -> (first as FragmentSelfieListBinding).applyContentStyle(
                second as DivTextView,
                third as BindingContext,
                fourth as ContentStyle,
                fifth as ContentStyle
            )
            else -> {
                val textView = third as DivTextView
                // The index picks one text node from the captured list, so it must be within that
                // list's bounds.
                FragmentSelfieListBinding.applyTextColorConstraint(
                    first as FragmentSelfieListBinding,
                    (second as List<*>)[index] as TextNode,
                    java.lang.String.valueOf(textView.text),
                    textView,
                    fourth as Variable,
                    fifth as EvaluationContext
                )
            }
        }
    }

    fun handleEvent(value: Any?) {
        when (kind) {
            1 -> {
                val lastValue = first as Ref.ObjectRef<Any?>
                // Repeated equal values are skipped. The comparison uses equals, so an equal but
                // distinct object is skipped as well.
                if (lastValue.element == value) {
                    return
                }

                // The last value is stored before the variable lookup. If no variable is found, a
                // later call with the same value is still skipped.
                lastValue.element = value
                val variableRef = second as Ref.ObjectRef<MutableVariable?>
                var variable = variableRef.element
                // The variable is looked up by name only while the cached reference is null. A
                // failed lookup is tried again on the next changed value.
                if (variable == null) {
                    variable = (third as VariableProvider).findVariable(fourth as String)
                    variableRef.element = variable
                }

                if (variable != null) {
                    variable.setValue((fifth as g0_2).h(value))
                }
            }
            2 -> (first as ViewTraversal).applyBackground(
                fifth as Drawable?,
                third as View,
                fourth as BindingContext,
                second as List<*>
            )
            3 -> {
                val insets = first as EdgeInsets
                val paddingResolver = third as PaddingResolver
                val layout = fourth as DivLinearLayout
                val resources: Resources = layout.resources
                // All four divider margins are resolved into one Rect from the insets, the
                // resources and the evaluation context.
                val rect: Rect = PaddingResolver.resolveDividerMargins(
                    paddingResolver,
                    insets,
                    resources,
                    fifth as EvaluationContext
                )
                val left = rect.left
                val top = rect.top
                val right = rect.right
                val bottom = rect.bottom
                layout.dividerMarginLeft = left
                layout.dividerMarginRight = right
                layout.dividerMarginTop = top
                layout.dividerMarginBottom = bottom
                // Assigning the margin fields alone doesn't remeasure the layout, so a layout pass
                // is requested after all four are set.
                layout.requestLayout()
            }
            // The show-dividers mode is resolved from the divider style and written straight to
            // the layout.
            4 -> (third as DivLinearLayout).setShowDividers(
                PaddingResolver.resolveShowDividers(
                    fourth as PaddingResolver,
                    first as DividerStyle,
                    fifth as EvaluationContext
                )
            )
            6 -> {
                // The first slot is unused here. Both alignment resolvers are evaluated with the
                // same context and combined into one gravity.
                val resolver = third as EvaluationContext
                (second as DivWrapLayout).setGravity(
                    d_2.k0(
                        (fourth as Resolver).evaluate(resolver) as HorizontalAlignment,
                        (fifth as Resolver).evaluate(resolver) as VerticalAlignment
                    )
                )
            }
            9 -> {
                val resolver = fourth as EvaluationContext
                // Both alignments are evaluated fresh on every call, whatever the incoming value
                // is.
                val horizontal = (third as Resolver).evaluate(resolver) as HorizontalAlignment
                val vertical = (fifth as Resolver).evaluate(resolver) as VerticalAlignment
                FragmentSelfieListBinding.applyTextAlignment(second as DivTextView, horizontal, vertical)
            }
            11 -> {
                val label = first as DivLabelView
                val container = second as DivContainer
                val resolver = third as EvaluationContext
                val fontSize = container.fontSize
                // A missing font size expression is passed as null, while the unit is always
                // evaluated.
                d_2.l(
                    label,
                    if (fontSize != null) fontSize.evaluate(resolver) as Long? else null,
                    container.fontSizeUnit.evaluate(resolver) as PositionAlignment
                )
                // The gradient and shadow are reapplied only when the container defines at least
                // one of them.
                if (container.textGradient != null || container.textShadow != null) {
                    (fourth as k_2).l(label, fifth as BindingContext, container)
                }
            }
            13 -> {
                val pager = first as PagerDiv
                val orientation = pager.orientation
                val resolver = second as EvaluationContext
                // Only an orientation that evaluates to HORIZONTAL counts as horizontal. Any other
                // value lays the pages out vertically.
                val isHorizontal = orientation.evaluate(resolver) == Orientation.HORIZONTAL
                val pagerLayout = third as DivPagerLayout
                // 0 lays pages out horizontally, 1 vertically
                val pagerOrientation = if (isHorizontal) 0 else 1
                pagerLayout.orientation = pagerOrientation
                val displayMetrics: DisplayMetrics = pagerLayout.resources.displayMetrics
                val viewPager: ViewPager2 = pagerLayout.viewPager
                val layoutMode = pager.layoutMode
                val leftMetrics: DisplayMetrics = pagerLayout.resources.displayMetrics
                val isRtl = ViewUtils.isRtl(pagerLayout)
                val paddings = pager.paddings
                // In horizontal mode the left padding comes from end under right-to-left layout
                // and from start otherwise, falling back to left when that side is null. In
                // vertical mode left is always used. For example, a horizontal pager in
                // right-to-left layout with end = 16 takes its left padding from that 16. With no
                // paddings at all the value is 0.
                val leftPadding: Float = if (paddings == null) {
                    0.0f
                } else {
                    val end = paddings.end
                    val start = paddings.start
                    if (isHorizontal && isRtl && end != null) {
                        d_2.h0(end.evaluate(resolver) as Long?, leftMetrics)
                    } else if (isHorizontal && !isRtl && start != null) {
                        d_2.h0(start.evaluate(resolver) as Long?, leftMetrics)
                    } else {
                        d_2.h0(paddings.left.evaluate(resolver) as Number, leftMetrics)
                    }
                }
                val rightMetrics: DisplayMetrics = pagerLayout.resources.displayMetrics
                val isRtlForRight = ViewUtils.isRtl(pagerLayout)
                // This mirrors the left padding: start supplies the right side under right-to-left
                // layout and end supplies it otherwise, with right as the fallback.
                val rightPadding: Float = if (paddings == null) {
                    0.0f
                } else {
                    val start = paddings.start
                    val end = paddings.end
                    if (isHorizontal && isRtlForRight && start != null) {
                        d_2.h0(start.evaluate(resolver) as Long?, rightMetrics)
                    } else if (isHorizontal && !isRtlForRight && end != null) {
                        d_2.h0(end.evaluate(resolver) as Long?, rightMetrics)
                    } else {
                        d_2.h0(paddings.right.evaluate(resolver) as Number, rightMetrics)
                    }
                }
                // Top and bottom ignore direction and are passed on as nullable values when
                // paddings or the field is absent.
                val top: Long? = paddings?.top?.evaluate(resolver) as Long?
                val topPadding = d_2.h0(top, displayMetrics)
                val bottom: Long? = paddings?.bottom?.evaluate(resolver) as Long?
                val bottomPadding = d_2.h0(bottom, displayMetrics)
                // The page size is the pager's current width or height along the scroll axis.
                // Before the first layout that size is 0.
                val pageSize = if (isHorizontal) pagerLayout.viewPager.width else pagerLayout.viewPager.height
                val itemSpacing = d_2.S1(pager.itemSpacing, displayMetrics, resolver)
                val decoration = PageItemDecoration(
                    layoutMode,
                    displayMetrics,
                    resolver,
                    leftPadding,
                    rightPadding,
                    topPadding,
                    bottomPadding,
                    pageSize,
                    itemSpacing,
                    pagerOrientation
                )
                val itemDecorationCount = viewPager.itemDecorationCount
                for (decorationIndex in 0 until itemDecorationCount) {
                    viewPager.removeItemDecorationAt(decorationIndex)
                }
                // The decoration stores the resolved paddings, size, spacing and orientation, so a
                // fresh one is built on every call.
                viewPager.addItemDecoration(decoration)
                // Neighbouring pages can be partly visible, so keep one of them attached
                val mode = pager.layoutMode
                val showsNeighbourPages = when (mode) {
                    is PercentageSize -> (mode.value.pageWidth.value.evaluate(resolver) as Number).toDouble() < 100.0
                    is FixedSize -> (mode.value.neighbourPageWidth.value.evaluate(resolver) as Number).toLong() > 0L
                    else -> throw n1_2(0, 0)
                }
                if (showsNeighbourPages) {
                    // The limit is written only when it differs from 1. It is never lowered when
                    // neighbours are hidden.
                    if (pagerLayout.viewPager.offscreenPageLimit != 1) {
                        pagerLayout.viewPager.offscreenPageLimit = 1
                    }
                }
                // A new transformer replaces the previous one on each call and is given the
                // captured sparse array.
                pagerLayout.pageTransformer = PagerTransformer(
                    pagerLayout,
                    pager,
                    resolver,
                    fifth as SparseArray<*>,
                )
            }
            else -> {
                val binder = first as TabTitleBinder
                val titleLayout = (second as DivTabsHost).titleLayout
                val resolver = third as EvaluationContext
                val style = fourth as TitleStyle
                val context = fifth as BindingContext
                val defaultTitleAnimator: TitleAnimator = TabTitleBinder.defaultTitleAnimator
                // The binder applies the title style to the host's title layout using the resolver
                // and the binding context.
                binder.applyTitleStyle(titleLayout, resolver, style, context)
            }
        }
    }
}
