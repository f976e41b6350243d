package com.gardevex.antitheftalarm.ui.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.utils.MyApplication

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.analytics.FirebaseAnalyticsHelper

import app.alarm.AppComponent
import app.alarm.BaseAlarmApplication

import app.ui.callbacks.ActionHandler

import app.ui.actions2.BackspaceClickListener
import app.ui.actions2.CreatePinFragmentArgs
import app.ui.actions2.CreatePinFragmentLambda
import app.ui.actions2.DefaultValueFactory
import app.ui.actions2.PinKeyClickListener
import app.ui.actions2.VerificationCodeTextWatcher

import app.databinding.HomeScreenBinding

import app.alarm.makeVisible
import app.alarm.setDebouncedClickListener

import app.util2.CommonUtils

/** * A fragment for creating or updating a PIN. * * This fragment allows the user to create a new PIN or update an existing one. */
@AndroidEntryPoint
class CreatePinFragment : Fragment() {

    @Inject
    lateinit var firebaseAnalyticsHelperUtil: FirebaseAnalyticsHelper
    var fromOnboarding = false
    var isFromSettings = false
    var forgotPin = false
    var pinConfirmed = false

    val lazyDefault = lazy(DefaultValueFactory.PREFS_MANAGER)
    val lazyExtra = lazy(CreatePinFragmentLambda(this, 5))
    val dialogLazy = lazy(CreatePinFragmentLambda(this, 4))
    /**
     * The cast assumes the lazy yields a Dialog; reading this property creates the dialog on first
     * use.
     */
    val dialog get() = dialogLazy.value as Dialog
    val viewModel: CreatePinFragmentArgs by navArgs()

    /** * Lazily initialized binding for the fragment. */
    val binding: HomeScreenBinding by lazy { CreatePinFragmentLambda(this, 0).invoke() as HomeScreenBinding }


    var pinInput = ""
    var updatePin = false
    private var inputWatcher: VerificationCodeTextWatcher? = null


    /**
     * The binding is held by the fragment, not the view, so every view recreation returns the same
     * root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No generated Hilt injector exists, so the helper comes from the app component.
        firebaseAnalyticsHelperUtil = ((context.applicationContext as BaseAlarmApplication).generatedComponent() as AppComponent).createAnalyticsWrapper()
    }

    /** * Lifecycle method called when the fragment is destroyed. */
    override fun onDestroy() {
        super.onDestroy()
        // Dismissed directly: lifecycleScope is already cancelled here. Checking isInitialized
        // first keeps the lazy from building a dialog only to dismiss it, since reading dialog
        // forces creation.
        if (dialogLazy.isInitialized() && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /** * Lifecycle method called when the view of the fragment is destroyed. */
    override fun onDestroyView() {
        super.onDestroyView()
        // Every flow resets the status bar colour: CreatePinSubmitCoroutine recolours it in each.
        activity?.window?.statusBarColor = resources.getColor(R.color.colorPrimary, null)
    }

    /** * Lifecycle method called when the fragment is paused. */
    override fun onPause() {
        // No event is logged while the fragment is detached from an activity.
        activity?.let {
            firebaseAnalyticsHelperUtil.logEvent(it, "create_pin_fragment_onpause")
        }
        super.onPause()
    }

    /** * Lifecycle method called when the fragment is resumed. */
    override fun onResume() {
        activity?.let {
            firebaseAnalyticsHelperUtil.logEvent(it, "create_pin_fragment_onresume")
        }
        super.onResume()
    }

    /** * Lifecycle method called when the view of the fragment is created. * * @param view The view that was created. * @param savedInstanceState The saved instance state. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { safeContext ->
            MyApplication.getInstance().interstitialAd = null
            MyApplication.getInstance().bannerAd = null
            CommonUtils.logWithClassTag(this, "onViewCreated_ CreatePinFragment onViewCreated called")
            // The navigation arguments are copied into fields here, so their values before
            // onViewCreated are the false defaults.
            updatePin = viewModel.updatePin
            isFromSettings = viewModel.isFromHome
            fromOnboarding = viewModel.isFromAuthenticationFragment
            forgotPin = viewModel.forgotPin
            // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
            // recreated view does not stack a second back handler.
            safeContext.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { ActionHandler(this@CreatePinFragment, 7).invoke(this) }

            CommonUtils.logWithClassTag(this, "CreatePinFragment -- updatePin = $updatePin forgotPin = $forgotPin")

            binding.apply {
                if (updatePin) {
                    buttonText.text = resources.getString(R.string.update_pin)
                    titleText.makeVisible()
                    val title = resources.getString(R.string.enter_4_digit_pin_code)
                    footerText.text = title
                    val desc = resources.getString(R.string.your_pin_has_been_successfully_updated)
                    messageText.text = desc
                }
                // This runs after the updatePin block, so when both flags are set these texts win;
                // only this branch changes the titleText text.
                if (forgotPin) {
                    buttonText.text = resources.getString(R.string.update_pin)
                    titleText.makeVisible()
                    titleText.text = resources.getString(R.string.enter_new_pin)
                    val title = resources.getString(R.string.enter_4_digit_pin_code)
                    footerText.text = title
                    val desc = resources.getString(R.string.your_pin_has_been_successfully_updated)
                    messageText.text = desc
                }
            }
            inputWatcher?.let { binding.inputField.removeTextChangedListener(it) }
            inputWatcher = VerificationCodeTextWatcher(this, safeContext, 0).also { binding.inputField.addTextChangedListener(it) }

            setDebouncedClickListener(binding.subtitleText) { CreatePinFragmentLambda(this, 1).invoke() }
            setDebouncedClickListener(binding.actionIcon) { CreatePinFragmentLambda(this, 2).invoke() }

            binding.includedBar.apply {
                // Each key listener receives its own digit, so the value entered does not depend
                // on the view's text.
                digit0.setOnClickListener(PinKeyClickListener(binding, 0))
                digit1.setOnClickListener(PinKeyClickListener(binding, 1))
                digit2.setOnClickListener(PinKeyClickListener(binding, 2))
                digit3.setOnClickListener(PinKeyClickListener(binding, 3))
                digit4.setOnClickListener(PinKeyClickListener(binding, 4))
                digit5.setOnClickListener(PinKeyClickListener(binding, 5))
                digit6.setOnClickListener(PinKeyClickListener(binding, 6))
                digit7.setOnClickListener(PinKeyClickListener(binding, 7))
                digit8.setOnClickListener(PinKeyClickListener(binding, 8))
                digit9.setOnClickListener(PinKeyClickListener(binding, 9))
                deleteButton.setOnClickListener(BackspaceClickListener(binding, this@CreatePinFragment, 1))
            }
        }
    }

    /** * Updates the PIN icons based on the length of the PIN. * * @param length The length of the PIN. */
    fun updatePinIcons(length: Int) {
        binding.apply {
            // Lengths outside 0 to 4 match no branch and leave the icons as they were. For
            // example, length 2 turns on the first two icons and leaves the last two off.
            when (length) {
                0 -> {
                    iconImage.setImageResource(R.drawable.ic_pin_off)
                    leftIcon.setImageResource(R.drawable.ic_pin_off)
                    rightIcon.setImageResource(R.drawable.ic_pin_off)
                    endIcon.setImageResource(R.drawable.ic_pin_off)
                }

                1 -> {
                    iconImage.setImageResource(R.drawable.ic_pin_on)
                    leftIcon.setImageResource(R.drawable.ic_pin_off)
                    rightIcon.setImageResource(R.drawable.ic_pin_off)
                    endIcon.setImageResource(R.drawable.ic_pin_off)
                }

                2 -> {
                    iconImage.setImageResource(R.drawable.ic_pin_on)
                    leftIcon.setImageResource(R.drawable.ic_pin_on)
                    rightIcon.setImageResource(R.drawable.ic_pin_off)
                    endIcon.setImageResource(R.drawable.ic_pin_off)
                }

                3 -> {
                    iconImage.setImageResource(R.drawable.ic_pin_on)
                    leftIcon.setImageResource(R.drawable.ic_pin_on)
                    rightIcon.setImageResource(R.drawable.ic_pin_on)
                    endIcon.setImageResource(R.drawable.ic_pin_off)
                }

                4 -> {
                    iconImage.setImageResource(R.drawable.ic_pin_on)
                    leftIcon.setImageResource(R.drawable.ic_pin_on)
                    rightIcon.setImageResource(R.drawable.ic_pin_on)
                    endIcon.setImageResource(R.drawable.ic_pin_on)
                }
            }
        }
    }

    companion object {
        const val defaultPinIndex = 0
    }
}
