/*
 * Supplies view model creation extras from a lazily resolved owner, as a no-argument function that
 * view model delegates can call. The id picks how the owner is read: ids 0, 1, 4 and 5 cast it
 * straight to a NavBackStackEntry, while 2, 3, 6 and any other id accept any ViewModelStoreOwner
 * and fall back to empty extras when it has no default factory.
 */
package app.ui.actions2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(
    val _this: Lazy<*>,
    val id: Int
) : Lambda<Any?>(0), () -> Any? {

    fun resolveCreationExtras(): CreationExtras {
        // Reading value runs the lazy initializer on the first call only, so later calls reuse the
        // same owner.
        val owner = _this.value
        return when (id) {
            // Throws ClassCastException if the owner is not a NavBackStackEntry.
            0 -> (owner as NavBackStackEntry).defaultViewModelCreationExtras
            1 -> (owner as NavBackStackEntry).defaultViewModelCreationExtras
            // The hard cast to ViewModelStoreOwner throws for other types. The safe cast then
            // gives null for owners without a default factory, so id 2 with a bare store owner
            // returns CreationExtras.Empty.
            2 -> (owner as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            3 -> (owner as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            4 -> (owner as NavBackStackEntry).defaultViewModelCreationExtras
            5 -> (owner as NavBackStackEntry).defaultViewModelCreationExtras
            6 -> (owner as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

            else -> (owner as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty

        }
    }


    /**
     * Every id reaches the same resolver; the id only matters inside it.
     */
    override fun invoke(): Any? = when (id) {
        0 -> resolveCreationExtras()
        1 -> resolveCreationExtras()
        2 -> resolveCreationExtras()
        3 -> resolveCreationExtras()
        4 -> resolveCreationExtras()
        5 -> resolveCreationExtras()
        6 -> resolveCreationExtras()
        else -> resolveCreationExtras()
    }
}
