/*
 * Pairs a view-model class with the creation function InitializerFactory calls; every instance
 * uses DefaultViewModelCreator.instance.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import creator.DefaultViewModelCreator
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

class Initializer(clazz: ClassReference) {
    val clazz: KClass<*> = clazz
    val factory: (CreationExtras) -> ViewModel? = DefaultViewModelCreator.instance
}
