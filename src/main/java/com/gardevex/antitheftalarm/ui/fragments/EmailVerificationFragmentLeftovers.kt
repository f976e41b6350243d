// Members of EmailVerificationFragment from its Hilt-generated base (component manager, wrapped
// context, injected analytics helper) that no generated injector backs here; the fragment takes
// the helper from the app component instead. Kept unchanged; out of the build.
package com.gardevex.antitheftalarm.ui.fragments

import analytics.FirebaseAnalyticsHelper
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.alarm.MainComponent
import components.ComponentOwner
import factories.ViewModelFactories
import fixes.GetContextFix
import app.viewmodel.ActivityComponentManager
import app.viewmodel.ContextWrapperInflater
import verification.EmailVerificationFragmentInjector

class EmailVerificationFragmentLeftovers : Fragment(),
    ComponentOwner {

    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper

    var contextWrapperInflater: ContextWrapperInflater? = null

    var componentContext: Boolean = false

    /**
     * Volatile so that a thread skipping the lock in generatedComponent sees a fully built
     * manager.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    val componentLock: Any = Any()

    var injected: Boolean = false

    override fun getContext(): Context? {
        // Returns null only when there is no host context and the flag from GetContextFix is
        // false. Otherwise the wrapper is handed out, created first if needed.
        if (super.getContext() == null && !componentContext) {
            return null
        }
        // The wrapper stays null until componentInjected runs, so this call must come before the
        // return.
        componentInjected()
        return contextWrapperInflater
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        componentInjected()
        // super.onAttach(context) also reaches the Activity overload, so this flag keeps the
        // analytics helper from being fetched from the component twice.
        if (!injected) {
            injected = true
            firebaseAnalyticsHelperUtil =
                (generatedComponent() as EmailVerificationFragmentInjector as MainComponent)
                    .singletonComponent.provideFirebaseAnalyticsHelper()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapperInflater = contextWrapperInflater
        // This check fails when the existing wrapper belongs to a different activity than the one
        // now attaching.
        com.bumptech.glide.d_2.I(
            contextWrapperInflater == null || ActivityComponentManager.findActivity(
                contextWrapperInflater
            ) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        componentInjected()
        if (!injected) {
            injected = true
            firebaseAnalyticsHelperUtil =
                (generatedComponent() as EmailVerificationFragmentInjector as MainComponent)
                    .singletonComponent.provideFirebaseAnalyticsHelper()
        }
    }

    // Lazily creates the component manager with double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()

    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val cloneInContext = super.onGetLayoutInflater(bundle)
        // The inflater is cloned around the wrapper so that views inflated here get the
        // component-aware context.
        return cloneInContext.cloneInContext(ContextWrapperInflater(cloneInContext, this))
    }

    fun componentInjected() {
        // The wrapper is built once per instance. The GetContextFix result is captured at the same
        // moment so getContext can consult it later.
        if (contextWrapperInflater == null) {
            contextWrapperInflater =
                ContextWrapperInflater(super.getContext(), this)
            componentContext = GetContextFix.isDisabled(super.getContext())
        }
    }
}
