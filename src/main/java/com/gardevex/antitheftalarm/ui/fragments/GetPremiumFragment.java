/*
 * Shows the premium upgrade screen: it inflates the layout, checks that each required child view
 * exists, and then wires the price text and the click handlers. onCreateView builds the
 * GetPremiumBinding and returns its root, and onViewCreated reads that binding, so it depends on
 * onCreateView having finished first. The shared flag ScreenState.isShown is set true when the
 * view is created and cleared in onDestroy. Optional "calledFrom" and "analytic" string extras are
 * read from the hosting activity's intent.
 */
package com.gardevex.antitheftalarm.ui.fragments;

import a8.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import c2.ClickAction;

import cb.GetPremiumBinding;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import ig.ViewBindings;

import kb.PremiumClickListener;
import kb.BaseFragment;

import lb.ScreenState;
import lb.ViewExtensions;

import n9.Analytics;

import v0.BackPressedAction;

import wa.Strings;

public final class GetPremiumFragment extends BaseFragment {
    /**
     * Assigned only when every lookup in onCreateView succeeds; onViewCreated throws an
     * uninitialized-property error if it is still null when read.
     */
    public GetPremiumBinding binding;
    /**
     * Holds the "calledFrom" extra of the host activity's intent; it is null when the fragment has
     * no activity, the activity has no intent, or the extra is absent.
     */
    public String calledFrom;

    /**
     * Each required view is looked up in a fixed order, and each success opens the next nested
     * check. The first null lookup skips every later check and falls through to the throw at the
     * end. For example, if imgAdsFree is missing, missingId still holds R.id.imgAdsFree when the
     * throw is reached, and the message names that resource.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflater parameter is only checked for null; inflation uses the fragment's own
        // getLayoutInflater(). Passing false leaves the view unattached, so the container only
        // supplies layout parameters and the fragment machinery attaches the returned view.
        View view = getLayoutInflater().inflate(R.layout.fragment_get_premium, container, false);
        // Id of the view currently being looked up, reported if it is missing
        int missingId = R.id.btnBackPress;
        ImageView btnBackPress = (ImageView) ViewBindings.findChildViewById(R.id.btnBackPress, view);
        if (btnBackPress != null) {
            missingId = R.id.btnGetPremium;
            ImageView btnGetPremium = (ImageView) ViewBindings.findChildViewById(R.id.btnGetPremium, view);
            if (btnGetPremium != null) {
                missingId = R.id.guideline2;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(R.id.guideline2, view);
                if (guideline2 != null) {
                    missingId = R.id.guideline4;
                    // guideline4 must exist, but it is not kept or passed to the binding;
                    // txtPassword and txtReset below are treated the same way.
                    if ((Guideline) ViewBindings.findChildViewById(R.id.guideline4, view) != null) {
                        missingId = R.id.imageView3;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(R.id.imageView3, view);
                        if (imageView3 != null) {
                            missingId = R.id.imgAdsFree;
                            ImageView imgAdsFree = (ImageView) ViewBindings.findChildViewById(R.id.imgAdsFree, view);
                            if (imgAdsFree != null) {
                                missingId = R.id.imgFeaturesDetail;
                                ImageView imgFeaturesDetail = (ImageView) ViewBindings.findChildViewById(
                                        R.id.imgFeaturesDetail, view);
                                if (imgFeaturesDetail != null) {
                                    missingId = R.id.imgPassword;
                                    ImageView imgPassword = (ImageView) ViewBindings.findChildViewById(
                                            R.id.imgPassword, view);
                                    if (imgPassword != null) {
                                        missingId = R.id.imgPremiumBackground;
                                        ImageView imgPremiumBackground = (ImageView) ViewBindings.findChildViewById(
                                                R.id.imgPremiumBackground, view);
                                        if (imgPremiumBackground != null) {
                                            missingId = R.id.imgSelfie;
                                            ImageView imgSelfie = (ImageView) ViewBindings.findChildViewById(
                                                    R.id.imgSelfie, view);
                                            if (imgSelfie != null) {
                                                // The layout's root view must be a ConstraintLayout,
                                                // or this cast throws ClassCastException before the
                                                // remaining lookups run.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                // This id comes from the com.applovin.mediation R
                                                // class, not the app's own R, unlike every other
                                                // lookup here.
                                                missingId = com.applovin.mediation.R.id.textView;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(
                                                        com.applovin.mediation.R.id.textView, view);
                                                if (textView != null) {
                                                    missingId = R.id.textView3;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(
                                                            R.id.textView3, view);
                                                    if (textView3 != null) {
                                                        missingId = R.id.textView4;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(
                                                                R.id.textView4, view);
                                                        if (textView4 != null) {
                                                            missingId = R.id.txtAdd;
                                                            TextView txtAdd = (TextView) ViewBindings.findChildViewById(
                                                                    R.id.txtAdd, view);
                                                            if (txtAdd != null) {
                                                                missingId = R.id.txtFreeVersion;
                                                                TextView txtFreeVersion = (TextView) ViewBindings
                                                                        .findChildViewById(R.id.txtFreeVersion, view);
                                                                if (txtFreeVersion != null) {
                                                                    missingId = R.id.txtFreedisp;
                                                                    TextView txtFreedisp = (TextView) ViewBindings
                                                                            .findChildViewById(R.id.txtFreedisp, view);
                                                                    if (txtFreedisp != null) {
                                                                        missingId = R.id.txtIntruder;
                                                                        TextView txtIntruder = (TextView) ViewBindings
                                                                                .findChildViewById(R.id.txtIntruder, view);
                                                                        if (txtIntruder != null) {
                                                                            missingId = R.id.txtPassword;
                                                                            if ((TextView) ViewBindings.findChildViewById(
                                                                                    R.id.txtPassword, view) != null) {
                                                                                missingId = R.id.txtPrice;
                                                                                TextView txtPrice = (TextView) ViewBindings
                                                                                        .findChildViewById(R.id.txtPrice, view);
                                                                                if (txtPrice != null) {
                                                                                    missingId = R.id.txtReset;
                                                                                    if ((TextView) ViewBindings.findChildViewById(
                                                                                            R.id.txtReset, view) != null) {
                                                                                        // The binding is created only at the deepest level,
                                                                                        // where every checked view is non-null, so none of
                                                                                        // its view fields can be null.
                                                                                        binding = new GetPremiumBinding(root,
                                                                                                btnBackPress, btnGetPremium,
                                                                                                guideline2, imageView3, imgAdsFree,
                                                                                                imgFeaturesDetail, imgPassword,
                                                                                                imgPremiumBackground, imgSelfie,
                                                                                                textView, textView3, textView4,
                                                                                                txtAdd, txtFreeVersion, txtFreedisp,
                                                                                                txtIntruder, txtPrice, 1);
                                                                                        Intrinsics.checkNotNullExpressionValue(
                                                                                                root, "getRoot(...)");
                                                                                        // Returning here is the only non-throwing exit from
                                                                                        // this method.
                                                                                        return root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns missingId into the
        // full "package:type/name" string, which gives the exception a readable message instead of
        // a raw integer.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clearing ScreenState.isShown after the fragment is destroyed lets other code that reads the
     * flag see that this screen is no longer showing.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        boolean wasShown = ScreenState.isShown;
        ScreenState.isShown = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The flag is raised before any extras are read, so it is already true even if a later
        // step throws.
        ScreenState.isShown = true;
        Activity activity = getActivity();
        // The activity is fetched again for each extra, and both reads tolerate a detached
        // fragment or a missing intent by yielding null.
        Intent intent = activity != null ? activity.getIntent() : null;
        this.calledFrom = intent != null ? intent.getStringExtra("calledFrom") : null;
        Activity activity2 = getActivity();
        Intent intent2 = activity2 != null ? activity2.getIntent() : null;
        String stringExtra = intent2 != null ? intent2.getStringExtra("analytic") : null;
        // An analytics event is logged only when the host intent carries an "analytic" extra, and
        // its value becomes the event name.
        if (stringExtra != null) {
            Analytics.logEvent(stringExtra);
        }

        final ComponentActivity componentActivity = getActivity();

        int i = 10;
        // Back-press handling is registered only when the fragment has an activity and that
        // activity returns a dispatcher. Otherwise this step is skipped silently.
        if (componentActivity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = componentActivity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // Registration receives the view's lifecycle owner rather than the fragment
                // itself, together with a BackPressedAction built from this fragment and the value
                // in i.
                com.google.android.play.core.appupdate.b_2.n(onBackPressedDispatcher, getViewLifecycleOwner(),
                        new BackPressedAction(this, i));
            }
        }

        // Copying the field to a local keeps every use below on the same binding.
        GetPremiumBinding getPremiumBinding = binding;
        if (getPremiumBinding == null) {
            // The helper always throws, so the following throw null only satisfies the compiler's
            // flow analysis.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        int i2 = 0;
        ((TextView) getPremiumBinding.txtPrice).setText(Strings.premiumPrice);
        ImageView imageView = getPremiumBinding.btnGetPremium;
        Intrinsics.checkNotNullExpressionValue(imageView, "btnGetPremium");
        // The same listener class is built with 0 here and with 1 for the back button. That
        // integer is the only difference between the two handlers.
        ViewExtensions.setOnSafeClickListener(imageView, new PremiumClickListener(this, i2));
        ImageView imageView4 = getPremiumBinding.btnBackPress;
        Intrinsics.checkNotNullExpressionValue(imageView4, "btnBackPress");
        // Both buttons go through ViewExtensions.setOnSafeClickListener rather than a plain
        // setOnClickListener, in the same way as the free-version text below.
        ViewExtensions.setOnSafeClickListener(imageView4, new PremiumClickListener(this, 1));
        TextView textView = getPremiumBinding.txtFreeVersion;
        Intrinsics.checkNotNullExpressionValue(textView, "txtFreeVersion");
        // Unlike the two buttons above, this handler is also given the binding itself, along with
        // the fragment and the value 6.
        ViewExtensions.setOnSafeClickListener(textView, new ClickAction(6, this, getPremiumBinding));
    }
}
