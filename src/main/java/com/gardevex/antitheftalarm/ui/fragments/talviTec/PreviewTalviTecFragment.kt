/*
 * Displays one image whose path arrives as a navigation argument: onCreateView returns the root of
 * a lazily inflated binding, and onViewCreated has Glide load the path into its image view. Around
 * that, the fragment keeps its own Hilt setup: attaching builds a context wrapper and a component
 * manager, getContext and onGetLayoutInflater hand out that wrapper, and view models get Hilt's
 * default factory. Both onAttach overloads share the injected flag, so the component is built once
 * even when both run.
 */
package com.gardevex.antitheftalarm.ui.fragments.talviTec

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager as FragmentComponentHolder

import app.databinding.ImageContainerBinding as FragmentPreviewIntruderSelfieBinding

import app.talvitec.PreviewTalviTecFragmentArgs

/**
 * Shows the selected intruder selfie image
 */
class PreviewTalviTecFragment : Fragment(), ComponentHolder {
    private lateinit var context: ContextWrapper
    /**
     * Set from the fix flag in initContext; when true, getContext keeps returning the wrapper even
     * after the host context is gone.
     */
    private var contextInjected = false
    private val componentLock = Any()

    @Volatile
    private var componentManager: FragmentComponentHolder? = null

    private var injected = false
    /**
     * Inflated on the first read of holder.value in onCreateView and then kept for the life of
     * this fragment instance.
     */
    private val holder = lazy { FragmentPreviewIntruderSelfieBinding.inflate(layoutInflater) }

    override fun generatedComponent(): Any {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null test inside the lock keeps two threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentHolder(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        // Reaching here with a null host context requires contextInjected to be true, and that
        // flag is only set inside initContext after the wrapper was built, so context is
        // initialized.
        initContext()
        return context
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initContext() {
        if (!::context.isInitialized) {
            context = FragmentComponentHolder.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        if (!injected) {
            injected = true
            // The fragment has no injected fields; the component is only built
            generatedComponent()
        }
    }


    private val args: PreviewTalviTecFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = holder.value

        val root = binding.rootLayout
        return root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentHolder.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val value = args
        Glide.with(this).load(value.imagePath)
            .into(holder.value.image)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // If a wrapper already exists from an earlier attach, its activity must be the one now
        // attaching; otherwise check throws IllegalStateException with this message.
        check(!::context.isInitialized || FragmentComponentHolder.findActivity(context) == activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        initContext()
        if (!injected) {
            injected = true
            // The fragment has no injected fields; the component is only built
            generatedComponent()
        }
    }

}
