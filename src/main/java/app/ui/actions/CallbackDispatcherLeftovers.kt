package app.ui.actions

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.protobuf.n1_2
import androidx.fragment.app.FragmentActivity
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.activities.MainActivity
import com.gardevex.antitheftalarm.ui.fragments.HomeFragment
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragment
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragmentOfSettings
import com.gardevex.antitheftalarm.ui.fragments.SelectFeatureFragment
import com.gardevex.antitheftalarm.ui.fragments.SensorDetectedFragment
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import com.gardevex.antitheftalarm.ui.fragments.premium.PremiumFragment
import com.gardevex.antitheftalarm.utils.MyApplication
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import async.DeferredResult
import backpress.BackPressCallback
import binding.VariableCollector
import binding.VisibleItemsAdapter
import cache.ItemCache
import callbacks.DialogActionListener
import callbacks.SelectionActionListener
import app.util2.CommonUtils
import containers.IndexedItem
import containers.ItemDeque
import app.callback.VariableListener
import app.callback.VariableStore
import errors.ParsingErrors
import evaluation.ExpressionException
import evaluation.ParsedExpression
import expressions.ExpressionValue
import expressions.ValueResolver
import futures.ResultCompleter
import graphs.GraphUtils
import helpers.BackPressDialog
import helpers.NavigationHelper
import helpers.PreferenceHelper
import images.BitmapImageResult
import images.DrawableImageResult
import images.ImageResult
import iteration.SequenceUtils
import logging.ErrorLogger
import model.ContainerElement
import model.Element
import app.ui.dispatch.ImageScale2
import app.ui.dispatch.InputType
import model.Orientation
import model.ValueItem
import app.ui.dispatch.Visibility
import app.permission.dialogs.ActionEvent
import app.permission.dialogs.PermissionDenied
import app.permission.dialogs.PermissionGranted
import placeholders.PlaceholderView
import text.TextState
import variables.ArrayVariable
import variables.Variable
import views.HostView
import widgets.ClippableFrameLayout
import widgets.InputView
import widgets.LinearContainerView
import widgets.LoadableImageView
import widgets.ScalableImageView
import widgets.WrapContainerView

/**
 * Library cases (navigation options, futures, DivKit variables, images, inputs, visibility) and the
 * language back cases 5 and 6 (no caller: the language fragments handle back themselves), moved
 * unchanged out of app/ui/actions/CallbackDispatcher.kt. Kept out of the build.
 */
class CallbackDispatcherLeftovers(
    val caseId: Int,
    val primary: Any?,
    val secondary: Any?
) : Function1<Any?, Any?> {

    fun handleBackPressed(callback: BackPressCallback) {
        when (caseId) {
            5 -> {
                val activity = primary as FragmentActivity
                BackPressDialog().show(activity, DialogActionListener(secondary as LanguageFragment, 1))
            }
            6 -> {
                val settings = primary as LanguageFragmentOfSettings
                if (!settings.fromSettings) {
                    try {
                        (secondary as FragmentActivity).finishAffinity()
                    } catch (e: Exception) {
                        (secondary as FragmentActivity).finishAndRemoveTask()
                    }
                } else {
                    NavigationHelper.navigateBack(settings)
                }
            }
        }
    }

    fun handleString(value: String) {
        when (caseId) {
            18 -> {
                val view = secondary as View
                ViewCompat.setStateDescription(view, value)
            }
            else -> {
                // A null name in the ref skips the update.
                val name = (primary as Ref.ObjectRef<*>).element
                if (name != null) {
                    (secondary as HostView).setVariable(name as String, value)
                }
            }
        }
    }

    fun handleVariable(variable: Variable) {
        when (caseId) {
            14 -> {
                val value = variable.getValue()
                val lastValue = primary as Ref.ObjectRef<Any?>
                // Listeners fire only on change, compared with equals, and the ref then holds the
                // new value.
                if (lastValue.element != value) {
                    lastValue.element = value
                    (secondary as VariableListener).onChanged(value)
                }
            }
            else -> {
                // The callback runs only for names the store has no entry for.
                if ((primary as VariableStore).variables[variable.getName()] == null) {
                    (secondary as Function1<Any?, Any?>).invoke(variable)
                }
            }
        }
    }

    fun handleImage(result: ImageResult?) {
        when (caseId) {
            17 -> {
                (primary as Function1<Any?, Any?>).invoke(result)
                (secondary as LoadableImageView).setTag(com.yandex.mobile.ads.R.id.bitmap_load_references_tag, null)
            }
            else -> {
                if (result != null) {
                    val view = secondary as ImageView
                    view.setVisibility(View.VISIBLE)
                    if (result is DrawableImageResult) {
                        view.setImageDrawable(result.drawable)
                    } else if (result is BitmapImageResult) {
                        view.setImageBitmap(result.bitmap)
                    }
                }
                (primary as PlaceholderView).setVisibility(View.GONE)
            }
        }
    }

    fun handleOrientation(orientation: Orientation) {
        when (caseId) {
            20 -> {
                val view = primary as LinearContainerView
                // HORIZONTAL maps to 0 and every other orientation to 1.
                val value = when (orientation) {
                    Orientation.HORIZONTAL -> 0
                    else -> 1
                }
                view.setOrientation(value)
            }
            else -> {
                val view = primary as WrapContainerView
                val value = when (orientation) {
                    Orientation.HORIZONTAL -> 0
                    else -> 1
                }
                view.setWrapDirection(value)
            }
        }
    }

    override fun invoke(argument: Any?): Any? {
        when (caseId) {
            0 -> {
                val builder = argument as NavigationOptionsBuilder
                val animations = AnimationSpec()
                animations.enter = -1
                animations.exit = -1
                // applyAnimations may overwrite the -1 defaults before they are copied into the
                // options.
                ButtonActions.applyAnimations.invoke(animations)
                val options = builder.options
                options.enterAnim = animations.enter
                options.exitAnim = animations.exit
                // Pop animations are always -1, whatever applyAnimations does; only enter and exit
                // come from the spec.
                options.popEnterAnim = -1
                options.popExitAnim = -1
                val destination = primary as Destination
                if (destination is DestinationGraph) {
                    val hierarchy = SequenceUtils.generate(destination, ButtonActions.parentOf)
                    val controller = secondary as NavigationController
                    val iterator = hierarchy.iterator()
                    // Pop up to the start destination only when no destination of the hierarchy
                    // is the parent of the current destination.
                    while (iterator.hasNext()) {
                        val item = iterator.next() as Destination
                        val current = controller.currentDestination()
                        if (item == current?.parent) {
                            return Unit
                        }
                    }
                    // This is reached only when the loop found no match, so popUpTo is set only
                    // for navigation outside the current hierarchy.
                    builder.popUpToId = GraphUtils.findStartDestination(controller.currentGraph()).id
                    val popUpTo = PopUpToSpec()
                    ButtonActions.applyPopUpOptions.invoke(popUpTo)
                    builder.popUpToInclusive = popUpTo.inclusive
                }
                return Unit
            }
            1 -> {
                val error = argument as Throwable?
                if (error != null) {
                    if (error is CancellationException) {
                        val completer = primary as ResultCompleter
                        // cancelRequested is set even when the cancel below fails.
                        completer.cancelRequested = true
                        val future = completer.future
                        // cancel returns false when the future has already finished, and then the
                        // references are kept.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.pendingFuture = null
                        }
                    } else {
                        (primary as ResultCompleter).fail(error)
                    }
                } else {
                    (primary as ResultCompleter).complete((secondary as DeferredResult).completedValue())
                }
                return Unit
            }
            5, 6 -> {
                handleBackPressed(argument as BackPressCallback)
                return Unit
            }
            18, 25 -> {
                handleString(argument as String)
                return Unit
            }
            12 -> {
                val list = argument as MutableList<Any?>
                // The index must lie in 0..size, or add throws IndexOutOfBoundsException. Later
                // elements shift right.
                list.add(primary as Int, secondary)
                return Unit
            }
            13 -> {
                val variable = argument as Variable
                if (variable is ArrayVariable) {
                    val value = variable.getValue() as? JSONArray
                    if (value != null) {
                        // The transform must return a JSONArray, or the cast throws.
                        val newValue = (secondary as Function1<Any?, Any?>).invoke(value) as JSONArray
                        variable.update(newValue)
                    } else {
                        ErrorLogger.logError((primary as HostView).getView(), IllegalArgumentException("Invalid variable value"))
                    }
                } else {
                    ErrorLogger.logError((primary as HostView).getView(), IllegalArgumentException("Action requires array variable"))
                }
                // The variable is returned whether or not it was updated. Failures are only logged
                // against the host view.
                return variable
            }
            14, 15 -> {
                handleVariable(argument as Variable)
                return Unit
            }
            16 -> {
                val element = argument as Element
                if (element is ContainerElement) {
                    (primary as ItemDeque).addLast(element.data.items.evaluate(secondary as ValueResolver))
                }
                // Always true, even for elements that added nothing to the deque.
                return true
            }
            17, 28 -> {
                handleImage(argument as ImageResult?)
                return Unit
            }
            19 -> {
                val needClipping = argument as Boolean
                val view = secondary as ViewGroup
                (view as ClippableFrameLayout).setNeedClipping(needClipping)
                val parent = view.getParent()
                // The parent's clipping is only ever switched off here. Re-enabling clipping on
                // the child never restores it.
                if (!needClipping && parent is ViewGroup) {
                    parent.setClipChildren(false)
                }
                return Unit
            }
            20, 21 -> {
                handleOrientation(argument as Orientation)
                return Unit
            }
            22 -> {
                val scale = argument as ImageScale2
                (secondary as ScalableImageView).setImageScale(com.bumptech.glide.d_2.L1(scale))
                return Unit
            }
            23 -> {
                val type = argument as InputType
                val view = secondary as InputView
                // Input type flags of android.text.InputType for each keyboard type
                val inputType = when (type.ordinal) {
                    0 -> 1
                    1 -> 131073
                    2 -> 3
                    3 -> 12290
                    4 -> 33
                    5 -> 17
                    6 -> 129
                    else -> throw n1_2(0, 0)
                }
                view.setInputType(inputType)
                // Only multi-line input turns off horizontal scrolling, so its text can wrap.
                view.setHorizontallyScrolling(type != InputType.MULTI_LINE_TEXT)
                return Unit
            }
            24 -> {
                val state = argument as TextState?
                (primary as Ref.ObjectRef<Any?>).element = state
                if (state != null) {
                    val view = secondary as InputView
                    view.setText(state.text())
                    // The selection is set after setText so the index applies to the new text.
                    view.setSelection(state.selectionIndex)
                }
                return Unit
            }
            26 -> {
                val names = (primary as VariableCollector).names
                val expression = secondary as ExpressionValue
                val rawExpression = expression.rawExpression
                var parsed = expression.parsed
                // The parse result is cached on the expression, so each raw string is parsed once.
                // A failed parse caches nothing and is retried on the next call.
                if (parsed == null) {
                    parsed = try {
                        ParsedExpression(rawExpression)
                    } catch (e: ExpressionException) {
                        throw ParsingErrors.invalidExpression(expression.key, rawExpression, e)
                    }
                    expression.parsed = parsed
                }
                names.addAll(parsed.getVariableNames())
                return Unit
            }
            27 -> {
                val item = argument as ValueItem
                val resolver = primary as ValueResolver
                // Returns the match result. A null secondary matches only a null evaluation.
                return item.value.evaluate(resolver) == (secondary as String?)
            }
            else -> {
                val visibility = argument as Visibility
                val adapter = primary as VisibleItemsAdapter
                val item = secondary as IndexedItem
                val visibilityMap = adapter.visibilityMap
                // An item missing from visibilityMap counts as hidden, so a first GONE report
                // changes no list and only records false.
                val wasVisible = visibilityMap[item.value] as Boolean? ?: false
                val isVisible = visibility != Visibility.GONE
                val items = adapter.visibleItems
                // The insert position is the first visible item with a larger index, which keeps
                // visibleItems ordered by index. For example, with visible indices [0, 2, 5] and
                // item.index 3, position is 2, so the item goes before 5.
                if (!wasVisible && isVisible) {
                    val iterator = items.iterator()
                    var position = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            // No larger index was found, so -1 makes insertAt fall back to
                            // items.size and the item is appended.
                            position = -1
                            break
                        }
                        if ((iterator.next() as IndexedItem).index > item.index) {
                            break
                        }
                        position++
                    }
                    val insertAt = if (position != -1) position else items.size
                    items.add(insertAt, item)
                    adapter.notifyItemShown(insertAt)
                } else if (wasVisible && !isVisible) {
                    // wasVisible guarantees an earlier insert, so indexOf finds the item as long
                    // as visibleItems was only changed here.
                    val indexOf = items.indexOf(item)
                    items.removeAt(indexOf)
                    adapter.notifyItemHidden(indexOf)
                }
                // The map is written after the list so that a repeated report of the same
                // visibility is a no-op.
                visibilityMap[item.value] = isVisible
                return Unit
            }
        }
    }
}
