/*
 * Lets view model delegates read the store or factory of an owner that is resolved only when first
 * needed. Operations 1, 3, 7 and 9 give a factory taken from a NavBackStackEntry, and every other
 * value gives a store. That store comes from a NavBackStackEntry for 0, 2, 6 and 8, and from any
 * ViewModelStoreOwner otherwise.
 */
package app.ui.actions2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

/**
 * Supplies a view model store or factory from a lazily resolved owner.
 * The [operation] parameter selects which value the lambda produces.
 */
class ViewModelDelegate(
    val lazyOwner: Lazy<*>,
    val operation: Int
) : Lambda<Any?>(0), () -> Any? {

    fun resolveFactory(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner on first use. Every branch casts to
        // NavBackStackEntry, so any other owner type throws ClassCastException.
        val owner = lazyOwner.value
        return when (operation) {
            1 -> (owner as NavBackStackEntry).defaultViewModelProviderFactory
            3 -> (owner as NavBackStackEntry).defaultViewModelProviderFactory
            7 -> (owner as NavBackStackEntry).defaultViewModelProviderFactory
            9 -> (owner as NavBackStackEntry).defaultViewModelProviderFactory
            else -> (owner as NavBackStackEntry).defaultViewModelProviderFactory
        }
    }


    fun resolveStore(): ViewModelStore {
        val owner = lazyOwner.value
        return when (operation) {
            6 -> (owner as NavBackStackEntry).viewModelStore
            // These operations need only the ViewModelStoreOwner interface, so a fragment or
            // activity owner works as well as a back stack entry.
            4 -> (owner as ViewModelStoreOwner).viewModelStore
            8 -> (owner as NavBackStackEntry).viewModelStore
            5 -> (owner as ViewModelStoreOwner).viewModelStore
            2 -> (owner as NavBackStackEntry).viewModelStore
            0 -> (owner as NavBackStackEntry).viewModelStore
            10 -> (owner as ViewModelStoreOwner).viewModelStore
            else -> (owner as ViewModelStoreOwner).viewModelStore
        }
    }


    /**
     * Any operation above 10 falls to the else branch and returns a store.
     */
    override fun invoke(): Any? = when (operation) {
        0 -> resolveStore()
        1 -> resolveFactory()
        2 -> resolveStore()
        3 -> resolveFactory()
        4 -> resolveStore()
        5 -> resolveStore()
        6 -> resolveStore()
        7 -> resolveFactory()
        8 -> resolveStore()
        9 -> resolveFactory()
        10 -> resolveStore()
        else -> resolveStore()
    }
}
