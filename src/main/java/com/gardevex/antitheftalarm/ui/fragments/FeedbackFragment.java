/*
 * Hilt fragment showing a feedback form made of option views and a submit button. onAttach injects
 * the analytics helper once from MainComponent's appModule. getContext and onGetLayoutInflater
 * then hand out a component-wrapped context, created once and reused. onViewCreated wires the back
 * button to an ActionHandler and each option to a FeedbackActionHandler with a distinct code from
 * 1 to 8, with 0 for submit. setTags flips a view's tag between "Checked" and "Unchecked",
 * recolours it and keeps selectedItems in step with the tag. Each lifecycle logging call needs the
 * helper injected first.
 */
package com.gardevex.antitheftalarm.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alarm.MainComponent;
import app.alarm.PrefsManager;
import app.alarm.UiHelpers;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import java.util.ArrayList;

import kotlin.Lazy;

import app.databinding.FeedbackBinding;

import kotlin.LazyKt;

import app.startup.ActionHandler;

import app.analytics.FirebaseAnalyticsHelper;

import app.ui.actions2.DefaultValueFactory;
import app.ui.actions2.FeedbackActionHandler;
import app.ui.actions2.FeedbackBinder;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by initComponentContext and returned by getContext from then on.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext has become
     * null.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public FirebaseAnalyticsHelper firebaseAnalyticsHelperUtil;
    public final Object lock = new Object();
    /**
     * Both onAttach overloads can run for one attach; this flag limits injection to the first of
     * them.
     */
    public boolean injected = false;
    public final Lazy binding;
    /**
     * Cast from a raw Lazy at construction; removeItem is the only method here that changes it.
     */
    public final Lazy<ArrayList<Uri>> itemList;
    public final Lazy bindingLazy;
    /**
     * Each position appears at most once, and setTags adds or removes it whenever a tag flips.
     */
    public final ArrayList<Integer> selectedItems;

    public final void initComponentContext() {
        // Only the first call builds the wrapper, so a later attach to another activity would keep
        // the old one; the check in onAttach rejects that case.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists and belongs to a different
        // activity than the one now attaching.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;

            // The helper comes from the component, so getFirebaseAnalyticsHelper throws for any
            // call made before attach.
            this.firebaseAnalyticsHelperUtil = ((MainComponent) generatedComponent()).appModule.createAnalyticsWrapper();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            this.firebaseAnalyticsHelperUtil =
                    ((MainComponent) generatedComponent()).appModule.createAnalyticsWrapper();
        }
    }

    public FeedbackFragment() {
        // Both lazies are built only on first getValue; the trailing argument is passed to
        // FeedbackBinder as given.
        this.bindingLazy = LazyKt.lazy(new FeedbackBinder(
                this, 1));
        this.binding = LazyKt.lazy(new FeedbackBinder(this, 0));
        this.itemList = (Lazy) LazyKt.lazy(DefaultValueFactory.NEW_LIST);
        this.selectedItems = new ArrayList<>();

    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while detached with the fix not disabled; otherwise it builds the
        // wrapper if needed and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated through this cloned inflater get the component-wrapped context instead of
        // the plain one.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));

    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The root comes from the lazily built binding; the inflater and container passed in are
        // not used to build it.
        ConstraintLayout root = ((FeedbackBinding) this.binding.getValue()).rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public final void removeItem(int position) {
        // Out-of-range positions, negatives included, are ignored. With three items, position 2
        // removes the last one and position 3 does nothing.
        if (position < ((ArrayList) this.itemList.getValue()).size() && position >= 0) {
            ((ArrayList) this.itemList.getValue()).remove(position);

        }
    }

    @Override
    public final void onPause() {
        FragmentActivity activity = getActivity();
        // When the fragment is detached no event is logged, but super.onPause still runs.
        if (activity != null) {
            getFirebaseAnalyticsHelper().logEvent(activity, "feedback_fragment_onpause");
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            getFirebaseAnalyticsHelper().logEvent(activity, "feedback_fragment_onresume");
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity context = this.getActivity();
        if (context != null) {
            getFirebaseAnalyticsHelper().logEvent(context, "feedback_activity_on_create");

            Window window = context.getWindow();
            if (window != null) {
                window.setSoftInputMode(32);
            }

            FeedbackBinding binding = (FeedbackBinding) this.binding.getValue();

            ImageView backButton = binding.backFeedback;
            Intrinsics.checkNotNullExpressionValue(backButton, "backFeedback");
            // The back button gets code 7 with this fragment and the activity, not the binding.
            UiHelpers.setDebouncedClickListener(backButton, new ActionHandler(7, this, context));

            TextView optionView = binding.crash;
            Intrinsics.checkNotNullExpressionValue(optionView, "crash");
            // Every option handler gets the same fragment, activity and binding, and they differ
            // only by the trailing code: 1 to 8 for options and 0 for submit.
            UiHelpers.setDebouncedClickListener(optionView, new FeedbackActionHandler(
                    this, context, binding, 1));

            optionView = binding.appNotResponsive;
            Intrinsics.checkNotNullExpressionValue(optionView, "appNotResponsive");
            UiHelpers.setDebouncedClickListener(optionView, new FeedbackActionHandler(
                    this, context, binding, 2));

            optionView = binding.ads;
            Intrinsics.checkNotNullExpressionValue(optionView, "ads");
            UiHelpers.setDebouncedClickListener(optionView, new FeedbackActionHandler(
                    this, context, binding, 3));

            optionView = binding.functionDisable;
            Intrinsics.checkNotNullExpressionValue(optionView, "functionDisable");
            UiHelpers.setDebouncedClickListener(optionView, new FeedbackActionHandler(
                    this, context, binding, 4));

            optionView = binding.filterNotApplied;
            Intrinsics.checkNotNullExpressionValue(optionView, "filterNotApplied");
            UiHelpers.setDebouncedClickListener(optionView, new FeedbackActionHandler(
                    this, context, binding, 5));

            optionView = binding.premiumNotWorking;
            Intrinsics.checkNotNullExpressionValue(optionView, "premiumNotWorking");
            UiHelpers.setDebouncedClickListener(optionView, new FeedbackActionHandler(
                    this, context, binding, 6));

            optionView = binding.dontKnowUse;
            Intrinsics.checkNotNullExpressionValue(optionView, "dontKnowUse");
            UiHelpers.setDebouncedClickListener(optionView, new FeedbackActionHandler(
                    this, context, binding, 7));

            optionView = binding.suggestion;
            Intrinsics.checkNotNullExpressionValue(optionView, "suggestion");
            UiHelpers.setDebouncedClickListener(optionView, new FeedbackActionHandler(
                    this, context, binding, 8));

            optionView = binding.submitBtn;
            Intrinsics.checkNotNullExpressionValue(optionView, "submitBtn");
            UiHelpers.setDebouncedClickListener(optionView, new FeedbackActionHandler(
                    this, context, binding, 0));

        }
    }

    /**
     * Throws UninitializedPropertyAccessException if onAttach has not yet injected the helper.
     */
    public final FirebaseAnalyticsHelper getFirebaseAnalyticsHelper() {
        FirebaseAnalyticsHelper helper = this.firebaseAnalyticsHelperUtil;
        if (helper != null) {
            return helper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
        throw null;
    }


    /**
     * setTags for this fragment: the chip clicks of FeedbackActionHandler.
     */
    public final void toggleChip(final TextView textView, final int position, final FragmentActivity context) {
        setTags(this, textView, position, context);
    }

    // Toggles the option's checked look and its presence in the selected list
    public static final void setTags(final FeedbackFragment fragment, final TextView textView, final int position, final FragmentActivity context) {


        // Any tag other than exactly "Unchecked", null included, takes the else branch. A view
        // with a null tag becomes "Unchecked" on its first toggle and "Checked" on its second.
        if (Intrinsics.areEqual(textView.getTag(), "Unchecked")) {
            textView.setTag("Checked");
            textView.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.blue_color));
            textView.setTextColor(ContextCompat.getColor(context, R.color.white_color));
            Log.i(
                    "FeedbackTag",
                    "setTags: 1");
        } else {
            Log.i(
                    "FeedbackTag",
                    "setTags: 2");
            textView.setTag("Unchecked");
            PrefsManager manager = PrefsManager.INSTANCE;
            final int defValue = -1;
            // Read with a default of -1. Both branches apply card_color, so the value only changes
            // which log line is written.
            final int darkMode = PrefsManager.getIntPref(context, defValue, "dark_mode");
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));

            if (darkMode == 1) {
                Log.i(
                        "FeedbackTag",
                        "setTags: 3");
                textView.setBackgroundTintList(
                        ContextCompat.getColorStateList(context, R.color.card_color));
            } else {
                Log.i(
                        "FeedbackTag",
                        "setTags: 4");
                textView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.card_color));
            }


        }

        // The list follows the new tag, so a chip shown checked is selected and one shown
        // unchecked is not, whatever tag the layout started with.
        ArrayList<Integer> selectedItems = fragment.selectedItems;
        // The tag is read after it has been flipped above, so a view tagged "Checked" is always in
        // the list after this step.
        if (Intrinsics.areEqual(textView.getTag(), "Checked")) {
            // The contains check keeps duplicates out when the same view is checked again.
            if (!selectedItems.contains(position)) {
                selectedItems.add(position);
            }
        } else {
            // Integer.valueOf makes this remove by value, not by index. With [5, 2], unchecking
            // position 2 gives [5], whereas remove(2) would throw.
            selectedItems.remove(Integer.valueOf(position));
        }


    }

}
