/*
 * Lists intruder selfies in a two-column grid, with back, delete and share controls in the app
 * bar. Views are bound by hand in onCreateView into a LayoutBinding that is held in _binding until
 * onDestroyView. onViewCreated then wires the app bar, the system back callback and the adapter,
 * and starts observeSelfies in the view's lifecycle scope, while onResume asks the view model to
 * reload the list each time. Selection state lives in selectionMode, selectedItems and the
 * adapter's own flag, and onBackPressed resets all three together. The Hilt setup mirrors the
 * preview screen and also fills firebaseAnalyticsHelperUtil on first attach.
 */
package com.gardevex.antitheftalarm.ui.fragments.talviTec

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.bumptech.glide.Glide
import app.databinding.AppbarBinding
import com.gardevex.antitheftalarm.talviTec.TalviTec

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager as FragmentComponentHolder
import dagger.hilt.internal.GeneratedComponentManager

import app.alarm.MainComponent
import app.alarm.makeVisible
import app.analytics.FirebaseAnalyticsHelper
import app.alarm.UiHelpers as UiExtensions
import app.alarm.setDebouncedClickListener
import app.startup.ActionHandler
import app.talvitec.ShareSelfiesAction
import app.talvitec.TalviTecAdapter
import app.talvitec.TalviTecArgs as OpenPreviewDirections
import app.talvitec.TalviTecRVInterface as OnSelfieClickListener
import app.talvitec.observeSelfies

import java.util.ArrayList

import kotlinx.coroutines.launch

import androidx.viewbinding.ViewBindings

class TalviTecListFragment : Fragment(), OnSelfieClickListener, ComponentHolder {
    private lateinit var context: ContextWrapper
    private var contextInjected = false
    private val componentLock = Any()

    @Volatile
    private var componentManager: FragmentComponentHolder? = null

    private var injected = false

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter dereferences it
     * with !!, so reading binding outside that window throws NullPointerException.
     */
    var _binding: LayoutBinding? = null

    override fun generatedComponent(): Any {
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

    @JvmField
    var adapter: TalviTecAdapter? = null

    /**
     * While true, a back press clears the selection instead of leaving the screen; the adapter
     * carries its own copy of this flag, which onBackPressed keeps in step.
     */
    @JvmField
    var selectionMode = false
    val binding get() = _binding!!

    fun updateSelectionCount() {
        // The title is rebuilt from the list size, so three selected items give "3 Items
        // Selected".
        binding.appbarButtons.appbarTitle.setText("${selectedItems.size} Items Selected")
    }

    val viewModel: IntruderSelfieViewModel by viewModels()

    companion object {
        const val DEFAULT_POSITION = 0

        fun onBackPressed(fragment: TalviTecListFragment) {
            // A back press has two outcomes: in selection mode it empties selectedItems, turns off
            // both the fragment and adapter selection flags, redraws every row and restores the
            // screen title; otherwise it navigates from the list to talviTecFragment.
            if (fragment.selectionMode) {
                fragment.selectionMode = false
                fragment.selectedItems.clear()

                fragment.adapter?.let {
                    it.selectionMode = false
                    it.notifyDataSetChanged()
                }

                fragment.binding.appbarButtons.appbarTitle.text =
                    fragment.getString(R.string.intruder_selfie)
            } else {
                UiExtensions.navigateTo(fragment, R.id.talviTecListFragment, R.id.talviTecFragment)
            }
        }
    }

    /**
     * Starts at -1, meaning nothing is chosen; onResume indexes imageItems with it, so it must
     * hold a valid index whenever pendingPreview is true.
     */
    var selectedIndex: Int = -1
    /**
     * When true on resume, the item at selectedIndex is opened in the preview once, and onResume
     * clears the flag before navigating so the next resume stays on the list.
     */
    var pendingPreview: Boolean = false
    @JvmField
    val imageItems: ArrayList<TalviTec> = ArrayList()
    @JvmField
    val selectedItems: ArrayList<TalviTec> = ArrayList()

    /** Injected on the first attach; the clear-all action logs through it. */
    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)

        initContext()
        // AndroidX's onAttach(Context) also calls onAttach(Activity) when the host is an activity,
        // so this flag keeps the component from being built twice.
        if (!injected) {
            injected = true
            // Hilt field injection
            firebaseAnalyticsHelperUtil = (generatedComponent() as MainComponent).appModule.createAnalyticsWrapper()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false, so the container only supplies layout parameters and
        // the fragment manager attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_intruder_selfie_list, container, false)

        // Binds the views of the layout; the id of the first missing one is reported
        var missingId = R.id.appbar_main
        val appbarMain = ViewBindings.findChildViewById<View>(view, R.id.appbar_main)
        if (appbarMain != null) {
            val appbarBinding = AppbarBinding.bind(appbarMain)

            missingId = R.id.imgNoData
            val imgNoData = ViewBindings.findChildViewById<ImageView>(view, R.id.imgNoData)
            if (imgNoData != null) {

                missingId = R.id.recyclerview
                val recyclerview = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerview)
                if (recyclerview != null) {

                    missingId = R.id.txtNoData
                    val txtNoData = ViewBindings.findChildViewById<TextView>(view, R.id.txtNoData)
                    if (txtNoData != null) {

                        // The layout root is cast directly; a root of any other type would throw
                        // ClassCastException.
                        val rootView = view as ConstraintLayout
                        val binding = LayoutBinding(
                            rootView, appbarBinding, imgNoData, recyclerview, txtNoData
                        )
                        _binding = binding

                        return rootView
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and missingId then still holds the id assigned
        // just before that lookup: if appbar_main and imgNoData are found but recyclerview is not,
        // the exception names recyclerview's resource.
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold on to the destroyed view;
        // binding must not be read after this point.
        _binding = null
    }

    //region LifeCycle Methods
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Every inflater this fragment receives is cloned onto the Hilt context wrapper, so the
        // views it inflates see that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentHolder.createContextWrapper(inflater, this))
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the list is refreshed after returning from the preview or from
        // any other screen.
        viewModel.loadSelfies()

        if (pendingPreview) {
            pendingPreview = false
            val imagePath = imageItems[selectedIndex].imagePath
            UiExtensions.navigateWithDirections(this, R.id.talviTecListFragment, OpenPreviewDirections(imagePath))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns without setting up anything if the fragment is no longer hosted by an activity.
        val activity = activity ?: return

        // Configure App Bar
        val appBar = binding.appbarButtons
        appBar.appbarHeadingStart.visibility = View.INVISIBLE
        appBar.appbarTitle.text = resources.getString(R.string.intruder_selfie)

        // Load delete and share icons
        Glide.with(appBar.root.context)
            .load(R.drawable.ic_delete)
            .into(appBar.appbarPremiumBtn)

        Glide.with(appBar.root.context)
            .load(R.drawable.ic_share)
            .into(appBar.appbarMenuBtn as ImageView)

        // Back button
        appBar.appbarBackBtn.makeVisible()
        setDebouncedClickListener(appBar.appbarBackBtn, ShareSelfiesAction(this, 0))

        // Handle "Back" from system navigation
        // (for as long as this view exists)
        val backHandler = app.ui.callbacks.ActionHandler(this, 14)
        // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the view
        // is destroyed, and a recreated view registers a fresh one instead of stacking duplicates.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { backHandler.invoke(this) }

        // -----------------------------
        // Recycler + Adapter setup
        // -----------------------------
        getActivity()?.let {
            // Rebuilt on each view creation with this fragment as the click listener, which it can
            // be because it implements the selfie-click interface; the grid layout uses two
            // columns.
            adapter = TalviTecAdapter(it, this)
            binding.recyclerview.setAdapter(adapter)
            binding.recyclerview.setLayoutManager(GridLayoutManager(it, 2))
        }

        // Start the list coroutine in the view's lifecycle scope
        viewLifecycleOwner.lifecycleScope.launch { observeSelfies(this@TalviTecListFragment) }

        // Delete button
        setDebouncedClickListener(binding.appbarButtons.appbarPremiumBtn, ActionHandler(13, this, activity))

        // Menu
        setDebouncedClickListener(binding.appbarButtons.appbarMenuBtn, ShareSelfiesAction(this, 1))
    }

    //endregion
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // As in the preview fragment, a wrapper left from an earlier attach must belong to the
        // activity now attaching, or check throws IllegalStateException.
        check(!::context.isInitialized || FragmentComponentHolder.findActivity(context) == activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        initContext()
        if (!injected) {
            injected = true
            // Hilt field injection
            firebaseAnalyticsHelperUtil = (generatedComponent() as MainComponent).appModule.createAnalyticsWrapper()
        }
    }

}

/** The Hilt component holder, as the talviTec screens implement it. */
typealias ComponentHolder = GeneratedComponentManager<Any>

/**
 * Views of fragment_intruder_selfie_list: the app bar include, the no-data placeholder and the grid.
 */
class LayoutBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val appbarButtons: AppbarBinding,
    @JvmField val imgNoData: ImageView,
    @JvmField val recyclerview: RecyclerView,
    @JvmField val txtNoData: TextView
)
