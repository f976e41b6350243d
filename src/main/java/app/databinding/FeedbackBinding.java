package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout fragment_feedback.
 */
public final class FeedbackBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView ads;
    public final TextView appNotResponsive;
    public final TextView crash;
    public final TextView dontKnowUse;
    public final TextView filterNotApplied;
    public final TextView functionDisable;
    public final TextView premiumNotWorking;
    public final TextView suggestion;
    public final TextView submitBtn;
    public final TextView heading;
    public final TextView textView29;
    public final TextView textView36;
    public final ImageView backFeedback;
    public final EditText explain;
    public final View view;
    public final EditText feedbackInput;

    private FeedbackBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.ads = ViewFinder.require(rootView, R.id.ads);
        this.appNotResponsive = ViewFinder.require(rootView, R.id.appNotResponsive);
        this.crash = ViewFinder.require(rootView, R.id.crash);
        this.dontKnowUse = ViewFinder.require(rootView, R.id.dontKnowUse);
        this.filterNotApplied = ViewFinder.require(rootView, R.id.filterNotApplied);
        this.functionDisable = ViewFinder.require(rootView, R.id.functionDisable);
        this.premiumNotWorking = ViewFinder.require(rootView, R.id.premiumNotWorking);
        this.suggestion = ViewFinder.require(rootView, R.id.suggestion);
        this.submitBtn = ViewFinder.require(rootView, R.id.submitBtn);
        this.heading = ViewFinder.require(rootView, R.id.heading);
        this.textView29 = ViewFinder.require(rootView, R.id.textView29);
        this.textView36 = ViewFinder.require(rootView, R.id.textView36);
        this.backFeedback = ViewFinder.require(rootView, R.id.backFeedback);
        this.explain = ViewFinder.require(rootView, R.id.explain);
        this.view = ViewFinder.require(rootView, R.id.view);
        this.feedbackInput = this.explain;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static FeedbackBinding bind(View rootView) {
        return new FeedbackBinding(rootView);
    }
}
