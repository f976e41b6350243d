// Members of SensorFragment from its Hilt-generated base (component manager, wrapped context,
// injected analytics helper) that no generated injector backs here; SensorFragment takes the
// helper from the app component instead. Kept unchanged; out of the build.
package com.gardevex.antitheftalarm.ui.fragments

import analytics.FirebaseAnalyticsHelper
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.alarm.MainComponent
import compat.ContextFixes
import app.viewmodel.ActivityComponentManager
import app.viewmodel.ContextWrapperInflater
import factories.ViewModelFactories
import injection.ComponentOwner

class SensorFragmentLeftovers : Fragment(), ComponentOwner {

    private val lock = Any()

    /**
     * Volatile is required for the double-checked locking below; without it, another thread could
     * see a partly built manager.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    // Creates the component manager once, guarded by double-checked locking
    override fun getComponentManager(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.component
    }

    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper
    /**
     * Both onAttach overloads run on a normal attach, and this flag makes the analytics helper
     * load only once.
     */
    private var injected = false

    /**
     * Returns null only while the fragment is unattached and not yet marked injected. Otherwise it
     * always returns the wrapper, creating it if needed.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) {
            return null
        } else {
            ensureInjected()
            return contextWrapper
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.fragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    private var contextWrapper: ContextWrapperInflater? = null

    private var contextInjected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureInjected()
        if (!injected) {
            injected = true
            firebaseAnalyticsHelperUtil = (getComponentManager() as MainComponent).singletonComponent.analyticsHelper()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // A fragment re-attached to a different activity would keep a wrapper for the old one, so
        // it fails fast instead.
        check(wrapper == null || ActivityComponentManager.findActivity(wrapper) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        ensureInjected()
        if (!injected) {
            injected = true
            firebaseAnalyticsHelperUtil = (getComponentManager() as MainComponent).singletonComponent.analyticsHelper()
        }
    }

    // Wraps the base context once so that the fragment's injected context is used
    fun ensureInjected() {
        if (contextWrapper == null) {
            contextWrapper = ContextWrapperInflater(super.getContext(), this)
            contextInjected = ContextFixes.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Views inflated by this fragment get the wrapped context, so they see the same injection as
     * getContext().
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original = super.onGetLayoutInflater(savedInstanceState)

        return original.cloneInContext(
            ContextWrapperInflater(original, this)
        )
    }
}
