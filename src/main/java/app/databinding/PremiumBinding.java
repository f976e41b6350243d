/*
 * Resolves the subscription screen's views under a ScrollView root: back button, three plan
 * choices, subscribe controls, and the feature list icons and labels. inflate() builds
 * fragment_premium and passes it to bind(), which runs the constructor. Each required child is
 * looked up once, and six extra fields then reuse those results under second names. A layout
 * missing any required id fails during construction, so a binding that exists has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.custom.CustomRadioButton;

/**
 * View binding of layout fragment_premium.
 */
public final class PremiumBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ScrollView root;
    public final ImageView btnBackPress;
    public final TextView continueWithAdsTv;
    public final CustomRadioButton crb1;
    public final CustomRadioButton crb2;
    public final CustomRadioButton crb3;
    public final ConstraintLayout premiumLayout;
    public final TextView privacyPolicyTv;
    public final ImageView rightArrow;
    public final RelativeLayout subscribeLayout;
    public final TextView subscribeNowBtn;
    public final ConstraintLayout adFreeExperienceLayout;
    public final TextView adFreeExperienceTv;
    public final TextView downloadCounterTv;
    public final TextView downloadsTv;
    public final ImageView icAdFreeExperience;
    public final ImageView icCrown;
    public final ImageView icLeftFeather;
    public final ImageView icPhone;
    public final ImageView icRightFeather;
    public final ImageView icSeamLessExperience;
    public final ImageView icUnlimitedIntruderSelfies;
    public final TextView premiumInfoTv;
    public final LinearLayout radioGroup;
    public final TextView seamLessExperienceTv;
    public final ConstraintLayout seamlessExperienceLayout;
    public final ConstraintLayout unlimitedIntruderSelfiesLayout;
    public final TextView unlimitedIntruderSelfiesTv;
    public final ConstraintLayout contentView;
    public final ImageView moveView;
    public final TextView subscribeText;
    public final CustomRadioButton weeklyRadio;
    public final CustomRadioButton monthlyRadio;
    public final CustomRadioButton yearlyRadio;

    private PremiumBinding(View rootView) {
        // The root must be a ScrollView; otherwise the cast fails with ClassCastException before
        // any child lookup.
        this.rootView = (ScrollView) rootView;
        this.root = this.rootView;
        this.btnBackPress = ViewFinder.require(rootView, R.id.btnBackPress);
        this.continueWithAdsTv = ViewFinder.require(rootView, R.id.continueWithAdsTv);
        // crb1 to crb3 are CustomRadioButton fields, so their ids must resolve to that class, or
        // the value returned by require throws ClassCastException at this assignment.
        this.crb1 = ViewFinder.require(rootView, R.id.crb1);
        this.crb2 = ViewFinder.require(rootView, R.id.crb2);
        this.crb3 = ViewFinder.require(rootView, R.id.crb3);
        this.premiumLayout = ViewFinder.require(rootView, R.id.premiumLayout);
        this.privacyPolicyTv = ViewFinder.require(rootView, R.id.privacyPolicyTv);
        this.rightArrow = ViewFinder.require(rootView, R.id.rightArrow);
        this.subscribeLayout = ViewFinder.require(rootView, R.id.subscribeLayout);
        this.subscribeNowBtn = ViewFinder.require(rootView, R.id.subscribeNowBtn);
        this.adFreeExperienceLayout = ViewFinder.require(rootView, R.id.adFreeExperienceLayout);
        this.adFreeExperienceTv = ViewFinder.require(rootView, R.id.adFreeExperienceTv);
        this.downloadCounterTv = ViewFinder.require(rootView, R.id.downloadCounterTv);
        this.downloadsTv = ViewFinder.require(rootView, R.id.downloadsTv);
        this.icAdFreeExperience = ViewFinder.require(rootView, R.id.icAdFreeExperience);
        this.icCrown = ViewFinder.require(rootView, R.id.icCrown);
        this.icLeftFeather = ViewFinder.require(rootView, R.id.icLeftFeather);
        this.icPhone = ViewFinder.require(rootView, R.id.icPhone);
        this.icRightFeather = ViewFinder.require(rootView, R.id.icRightFeather);
        this.icSeamLessExperience = ViewFinder.require(rootView, R.id.icSeamLessExperience);
        this.icUnlimitedIntruderSelfies = ViewFinder.require(rootView, R.id.icUnlimitedIntruderSelfies);
        this.premiumInfoTv = ViewFinder.require(rootView, R.id.premiumInfoTv);
        // radioGroup is typed as a LinearLayout, so the radioGroup id must name a LinearLayout or
        // a subclass of it.
        this.radioGroup = ViewFinder.require(rootView, R.id.radioGroup);
        this.seamLessExperienceTv = ViewFinder.require(rootView, R.id.seamLessExperienceTv);
        this.seamlessExperienceLayout = ViewFinder.require(rootView, R.id.seamlessExperienceLayout);
        this.unlimitedIntruderSelfiesLayout = ViewFinder.require(rootView, R.id.unlimitedIntruderSelfiesLayout);
        this.unlimitedIntruderSelfiesTv = ViewFinder.require(rootView, R.id.unlimitedIntruderSelfiesTv);
        // The aliases reuse the results of the lookups above, so contentView and premiumLayout are
        // one object and no second lookup is done.
        this.contentView = this.premiumLayout;
        this.moveView = this.rightArrow;
        this.subscribeText = this.subscribeNowBtn;
        // weeklyRadio, monthlyRadio and yearlyRadio map by position to crb1, crb2 and crb3;
        // changing which crb id a plan uses means changing this mapping.
        this.weeklyRadio = this.crb1;
        this.monthlyRadio = this.crb2;
        this.yearlyRadio = this.crb3;
    }

    @Override
    public ScrollView getRoot() {
        // Returns the same ScrollView as root, since both fields are set from one cast.
        return this.rootView;
    }

    public static PremiumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is off during inflation, so the parent only supplies layout parameters; the
        // view is added by hand next, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after attaching, so a missing view throws with the root already added to the
        // parent.
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static PremiumBinding bind(View rootView) {
        return new PremiumBinding(rootView);
    }
}
