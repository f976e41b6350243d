/*
 * Supplies the ViewModelProvider.Factory used to build a view model. It prefers the default
 * factory of a lazily resolved owner and falls back to the fragment's own factory. The lazy owner
 * is created at most once, and every id takes the same route.
 */
package app.ui.actions2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class DefaultFactoryLambda(
    val _this: Fragment,
    val prefsManager: Lazy<*>,
    val id: Int
) : Lambda<Any?>(0), () -> Any? {

    fun resolveFactory(): ViewModelProvider.Factory {
        // Despite its name, prefsManager is read as the owner here. It must resolve to a
        // ViewModelStoreOwner or the cast below throws.
        val owner = prefsManager.value
        return when (id) {
            0 -> {
                // The safe cast gives null when the owner has no default factory, for example a
                // bare store owner. The elvis then picks _this.defaultViewModelProviderFactory
                // instead.
                val default: HasDefaultViewModelProviderFactory? =
                    owner as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory
                default?.defaultViewModelProviderFactory ?: _this.defaultViewModelProviderFactory
            }

            1 -> {
                val default2: HasDefaultViewModelProviderFactory? =
                    owner as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory
                default2?.defaultViewModelProviderFactory ?: _this.defaultViewModelProviderFactory
            }

            2 -> {
                val default3: HasDefaultViewModelProviderFactory? =
                    owner as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory
                default3?.defaultViewModelProviderFactory ?: _this.defaultViewModelProviderFactory
            }

            else -> {
                val default4: HasDefaultViewModelProviderFactory? =
                    owner as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory
                default4?.defaultViewModelProviderFactory ?: _this.defaultViewModelProviderFactory
            }
        }
    }


    /**
     * Each id reaches resolveFactory, and the result is returned as Any? to fit the function type.
     */
    override fun invoke(): Any? = when (id) {
        0 -> resolveFactory()
        1 -> resolveFactory()
        2 -> resolveFactory()
        else -> resolveFactory()
    }
}
