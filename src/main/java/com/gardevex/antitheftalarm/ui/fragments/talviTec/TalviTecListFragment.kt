package com.gardevex.antitheftalarm.ui.fragments.talviTec

import android.app.Activity
import android.content.Context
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
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bindings.LayoutBinding

import clicks.ClickCallback

import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.bumptech.glide.Glide
import com.google.android.material.datepicker.c_2
import com.gardevex.antitheftalarm.talviTec.TalviTec

import components.ComponentHolder
import components.FactoryHelpers
import components.FragmentComponentHolder
import components.GetContextFix
import components.InjectingContextWrapper

import core.FragmentComponentImpl
import core.UiExtensions

import handlers.BackPressHandler

import app.talvitec.TalviTecAdapter
import intruder.IntruderSelfieListFragmentInjector
import intruder.OnSelfieClickListener
import intruder.OpenPreviewDirections
import intruder.SelfieListClickAction
import intruder.SelfieListCollectTask

import java.util.ArrayList

import kotlinx.coroutines.launch

import services.AppService

import viewmodel.IntruderSelfieViewModel
import viewmodel.LoadSelfiesTask

import views.ViewFinder

/**
 * Lists captured intruder selfies in a two-column grid, offers a multi-select mode for delete and
 * share, and opens a preview for a chosen item.
 */
class TalviTecListFragment : Fragment(), OnSelfieClickListener, ComponentHolder {
    private lateinit var context: InjectingContextWrapper
    private var contextInjected = false
    private val componentLock = Any()

    @Volatile
    private var componentManager: FragmentComponentHolder? = null

    private var injected = false

    var _binding: LayoutBinding? = null

    lateinit var dependency: AppService

    /**
     * Creates the component holder once. The field is volatile and re-checked inside the lock, so
     * two threads racing here cannot build two holders.
     */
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

    /**
     * Before attach the base context is null, so this returns null unless contextInjected is set.
     * After that, callers always get the injecting wrapper, never the raw host context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        initContext()
        return context
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return FactoryHelpers.fragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    /**
     * Runs only once per instance, so the wrapper and the flag come from the first base context
     * seen.
     */
    private fun initContext() {
        if (!::context.isInitialized) {
            context = InjectingContextWrapper(super.getContext(), this)
            contextInjected = GetContextFix.isFixDisabled(super.getContext())
        }
    }

    var adapter: TalviTecAdapter? = null

    var selectionMode = false
    val binding get() = _binding!!

    /**
     * For example, three selected items show "3 Items Selected".
     */
    fun updateSelectionCount() {
        ((binding.header as c_2).d as TextView).setText("${selectedItems.size} Items Selected")
    }

    val viewModel: IntruderSelfieViewModel by viewModels()

    companion object {
        const val DEFAULT_POSITION = 0

        // Back first leaves selection mode, clearing the picks and restoring the title. It
        // navigates away only when no selection is active.
        fun onBackPressed(fragment: TalviTecListFragment) {
            if (fragment.selectionMode) {
                fragment.selectionMode = false
                fragment.selectedItems.clear()

                fragment.adapter?.let {
                    it.selectionMode = false
                    it.notifyDataSetChanged()
                }

                ((fragment.binding.header as c_2).d as TextView).text =
                    fragment.getString(R.string.intruder_selfie)
            } else {
                UiExtensions.navigateTo(fragment, R.id.talviTecListFragment, R.id.talviTecFragment)
            }
        }
    }

    /**
     * -1 means no item has been chosen.
     */
    var selectedIndex: Int = -1
    var pendingPreview: Boolean = false
    val imageItems: ArrayList<TalviTec> = ArrayList()
    val selectedItems: ArrayList<TalviTec> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        initContext()
        // AndroidX's onAttach(Context) also calls onAttach(Activity) when the host is an activity,
        // so this flag keeps the service from being fetched twice.
        if (!injected) {
            injected = true
            // Hilt field injection
            dependency = ((generatedComponent() as IntruderSelfieListFragmentInjector) as FragmentComponentImpl)
                .singletonComponent.appService()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_intruder_selfie_list, container, false)

        // Binds the views of the layout; the id of the first missing one is reported
        var missingId = R.id.appbar_main
        val appbarMain = ViewFinder.findChildById(R.id.appbar_main, view)
        if (appbarMain != null) {
            val appbarBinding = c_2.a(appbarMain)

            missingId = R.id.imgNoData
            val imgNoData = ViewFinder.findChildById(R.id.imgNoData, view) as ImageView?
            if (imgNoData != null) {

                missingId = R.id.recyclerview
                val recyclerview = ViewFinder.findChildById(R.id.recyclerview, view) as RecyclerView?
                if (recyclerview != null) {

                    missingId = R.id.txtNoData
                    val txtNoData = ViewFinder.findChildById(R.id.txtNoData, view) as TextView?
                    if (txtNoData != null) {

                        val rootView = view as ConstraintLayout
                        val binding = LayoutBinding(
                            rootView, appbarBinding, imgNoData, recyclerview, txtNoData, 8
                        )
                        _binding = binding

                        return rootView
                    }
                }
            }
        }

        // This is reached only when a lookup returned null. missingId then holds that view's id,
        // so a missing grid reports R.id.recyclerview.
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view dies before the fragment does. From here the binding getter throws until
        // onCreateView runs again.
        _binding = null
    }

    //region LifeCycle Methods
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the injecting wrapper as their context.
        return inflater.cloneInContext(InjectingContextWrapper(inflater, this))
    }

    override fun onResume() {
        super.onResume()

        val value = viewModel
        // Selfies are reloaded on every resume, so images captured while away appear on return.
        value.viewModelScope.launch(block = LoadSelfiesTask(value, null))

        // pendingPreview is consumed exactly once. selectedIndex must point into imageItems at
        // this point, because the default of -1 would throw.
        if (pendingPreview) {
            pendingPreview = false
            val imagePath = imageItems[selectedIndex].imagePath
            UiExtensions.navigateWithDirections(this, R.id.talviTecListFragment, OpenPreviewDirections(imagePath))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return

        // Configure App Bar
        val appBar = binding.header as c_2
        (appBar.e as TextView).visibility = View.INVISIBLE
        (appBar.d as TextView).text = resources.getString(R.string.intruder_selfie)

        // Load delete and share icons
        Glide.with((appBar.b as ConstraintLayout).context)
            .load(R.drawable.ic_delete)
            .into(appBar.g as ImageView)

        Glide.with((appBar.b as ConstraintLayout).context)
            .load(R.drawable.ic_share)
            .into(appBar.f as ImageView)

        // Back button
        UiExtensions.show(appBar.c as ImageView)
        UiExtensions.onClick(appBar.c as ImageView, SelfieListClickAction(this, 0))

        // Handle "Back" from system navigation
        activity.onBackPressedDispatcher.addCallback(this, onBackPressed = BackPressHandler(this, 14))

        // -----------------------------
        // Recycler + Adapter setup
        // -----------------------------
        getActivity()?.let {
            // The adapter is built only while an activity is attached.
            adapter = TalviTecAdapter(it, this)
            (binding.body as RecyclerView).setAdapter(adapter)
            (binding.body as RecyclerView).setLayoutManager(GridLayoutManager(it, 2))
        }

        // Start the list coroutine in the fragment's lifecycle scope
        lifecycleScope.launch(block = SelfieListCollectTask(this, null))

        // Delete button
        UiExtensions.onClick((binding.header as c_2).g as ImageView, ClickCallback(13, this, activity))

        // Menu
        UiExtensions.onClick((binding.header as c_2).f as ImageView, SelfieListClickAction(this, 1))
    }

    //endregion
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Throws if the fragment is attached again to a different activity, since the wrapper and
        // component were built for the first one.
        check(!::context.isInitialized || FragmentComponentHolder.findActivity(context) == activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        initContext()
        if (!injected) {
            injected = true
            // Hilt field injection
            dependency = ((generatedComponent() as IntruderSelfieListFragmentInjector) as FragmentComponentImpl)
                .singletonComponent.appService()
        }
    }

}
