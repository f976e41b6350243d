/*
 * Stores the feedback screen's root, eight text views, back image, explanation field, submit text
 * and a plain view exactly as passed. Unlike the inflating bindings it makes no lookups or casts,
 * so nothing here fails on a missing or null view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_feedback; FeedbackBinder looks the views up and passes them in
 * this constructor's order.
 */
public final class FeedbackBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView ads;
    public final TextView appNotResponsive;
    public final ImageView backFeedback;
    public final TextView crash;
    public final TextView dontKnowUse;
    /**
     * The only editable field; it is typed as EditText.
     */
    public final EditText explain;
    public final TextView filterNotApplied;
    public final TextView functionDisable;
    public final TextView premiumNotWorking;
    public final TextView submitBtn;
    public final TextView suggestion;
    /**
     * Typed as plain View, so it offers only View methods without a cast.
     */
    public final View view;

    public FeedbackBinding(ConstraintLayout rootView, TextView ads, TextView appNotResponsive, ImageView backFeedback,
            TextView crash, TextView dontKnowUse, EditText explain, TextView filterNotApplied, TextView functionDisable,
            TextView premiumNotWorking, TextView submitBtn, TextView suggestion, View view) {
        // Parameters arrive in field order; swapping two TextView arguments still compiles and
        // silently swaps the fields.
        this.rootView = rootView;
        this.ads = ads;
        this.appNotResponsive = appNotResponsive;
        this.backFeedback = backFeedback;
        this.crash = crash;
        this.dontKnowUse = dontKnowUse;
        this.explain = explain;
        this.filterNotApplied = filterNotApplied;
        this.functionDisable = functionDisable;
        this.premiumNotWorking = premiumNotWorking;
        this.submitBtn = submitBtn;
        this.suggestion = suggestion;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
