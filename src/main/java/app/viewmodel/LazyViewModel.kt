/*
 * On the first call to d, builds a provider from the delegate's ViewModelStore and default
 * creation extras, fetches the model class under the default key, and caches its b field.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStore
import bg.a_2
import task.t_2
import hg.b_2
import app.viewmodel2.c_2
import vi.v0_2

class LazyViewModel(@JvmField val delegate: t_2) : b_2 {

    @Volatile
    @JvmField
    var instantiated: a_2? = null

    @JvmField
    val lock = Any()

    @JvmField
    val factoryOwner: t_2 = delegate

    override fun d(): Any? {
        // Double-checked locking: the volatile field lets later calls skip the lock once it is
        // set, and the inner check keeps concurrent first calls from creating it twice.
        if (instantiated == null) {
            synchronized(lock) {
                if (instantiated == null) {
                    val factory = eg.d_2(1, this, factoryOwner)
                    val viewModelStore: ViewModelStore = delegate.viewModelStore
                    val defaultCreationExtras: c_2 = delegate.defaultViewModelCreationExtras
                    val provider = v0_2(viewModelStore, factory, defaultCreationExtras)
                    val modelClass = fg.d_2::class
                    // Local and anonymous classes lack a qualified name, so they fail here.
                    val className = modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    instantiated = (provider.I(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className,
                        modelClass
                    ) as fg.d_2).b
                }
            }
        }
        return instantiated
    }
}
