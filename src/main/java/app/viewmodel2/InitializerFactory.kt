/*
 * Creates view models by scanning its initializers for the first whose class equals the requested
 * one and calling that initializer's factory with the creation extras. If two initializers share a
 * class, the earlier one wins.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerFactory(vararg initializers: Initializer) : ViewModelProvider.Factory {
    val initializers: Array<out Initializer> = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val kClass = modelClass.kotlin
        val initializer = initializers.find { it.clazz == kClass }
        @Suppress("UNCHECKED_CAST")
        val viewModel =
            initializer?.factory?.invoke(extras) ?: throw IllegalArgumentException("No initializer set for given class ${kClass.qualifiedName}")
        // Unchecked cast; a factory returning the wrong type fails later, at the caller's use.
        return viewModel as T
    }

    /**
     * Only the overload taking CreationExtras is supported.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
    }
}
