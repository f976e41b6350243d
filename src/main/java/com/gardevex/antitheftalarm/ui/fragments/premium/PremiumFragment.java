/*
 * Fills a subscription screen from store prices and wires its controls. When the view is created,
 * onViewCreated looks up each product price on its own through a new BillingHelper, turns
 * micro-units into whole units and writes weekly, monthly and yearly figures plus saving
 * percentages into three CustomRadioButton rows. Whether a weekly trial offer is found decides the
 * subscribe-button and weekly-row wording. The back press, two labels, the subscribe area and the
 * three rows get action objects that hold this fragment, and a policy text with two link spans
 * goes into its text view. MainActivity.interstitialShown is cleared in onViewCreated and set
 * again in onDestroyView.
 */
package com.gardevex.antitheftalarm.ui.fragments.premium;

import app.premium.ui.PremiumButtonAction;
import app.premium.ui.TrialLabelAction;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.alarm.UiHelpers;

import app.databinding.PremiumBinding;

import billing.BillingUtils;

import com.funsol.iap.billing.BillingHelper;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.funsol.iap.billing.model.ProductPriceInfo;
import com.gardevex.antitheftalarm.custom.CustomRadioButton;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import app.ui.actions.CallbackDispatcher;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

import app.util2.CommonUtils;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subscription screen with weekly, monthly and yearly plan rows, a subscribe button and
 * policy/terms links. Each price is read again through BillingHelper where it is used, so
 * every row is filled independently.
 */
public final class PremiumFragment extends Fragment {
    public static final int initialState;
    /**
     * Kotlin lazy holder whose initializer is the variant-0 PremiumButtonAction; getBinding reads
     * it, so the binding is made on first use and the same object is then returned for as long as
     * this fragment object lives.
     */
    public final Lazy binding = LazyKt.lazy(new PremiumButtonAction(this, 0));


    /**
     * Null unless the trial lookup in onViewCreated finds price info; the rest of that method
     * reads non-null here as "a trial offer exists".
     */
    public String weeklyOfferPrice;
    /**
     * Formatted weekly price with the week suffix appended, shared by the weekly row's price and
     * its trial subtitle.
     */
    public String weeklyPriceText;

    static {
        initialState = 0;
    }

    /**
     * Reading this first from onCreateView is what inflates the layout.
     */
    public final PremiumBinding getBinding() {
        return (PremiumBinding) this.binding.getValue();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle SavedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The root view is a ScrollView, so the whole plan list scrolls as one.
        ScrollView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        String tag = MainActivity.TAG;
        // Pairs with the false written in onViewCreated, so the flag is false only while this
        // screen's view exists.
        MainActivity.interstitialShown = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        MainActivity.interstitialShown = false;
        FragmentActivity activity = getActivity();
        // Pricing, back handling and all click actions need a host activity; if the fragment is
        // detached, all of them are skipped and only the policy block below runs its own check.
        if (activity != null) {
            String sensorPremiumNavigationCheck = null;

            // The argument is optional; without it the value stays null and null is what the back
            // callback and the two label actions receive.
            if (getArguments() != null) {
                sensorPremiumNavigationCheck = getArguments().getString("sensorPremiumNavigationCheck");
            }

            CommonUtils.logWithClassTag(this, "premiumToSensorFragment " + "premiumFragment onViewCreated ...   sensorFragment = " + sensorPremiumNavigationCheck + " ");

            BillingUtils currentActivityObj = BillingUtils.INSTANCE;
            // A second lookup key is passed here, unlike the plain weekly lookup below; a non-null
            // result is what switches the screen to trial wording.
            ProductPriceInfo weeklyOffer = new BillingHelper(activity).getPriceInfo("weekly-offer1", "weekly-trial");
            // Reset before the lookup because the field lives on the fragment, so a value from an
            // earlier view would otherwise stay when no offer is found now.
            weeklyOfferPrice = null;
            if (weeklyOffer != null) {
                // Store prices come in micro-units: 4990000 / 1000000 gives 4.99.
                float mof = weeklyOffer.getPriceMicro() / 1000000f;
                CommonUtils.logBillingEvent(currentActivityObj, "BillingPrice getWeeklyProductPrice " + mof);

                weeklyOfferPrice = BillingUtils.formatPriceWithCurrency(weeklyOffer, mof);
            }
            ProductPriceInfo py = new BillingHelper(activity).getPriceInfo("weekly-offer1", "");
            float pricea = 0.0f;
            // Without price info the amount stays 0 and a null info object is still passed to the
            // formatter.
            if (py != null) {
                pricea = py.getPriceMicro() / 1000000f;
            }
            CommonUtils.logBillingEvent(currentActivityObj, "BillingPrice getWeeklyProductPrice " + pricea);
            weeklyPriceText = BillingUtils.formatPriceWithCurrency(py, pricea) + getString(R.string.week);

            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // Tied to the view lifecycle owner, so the back callback is dropped when the view is
            // destroyed and a recreated view does not stack a second one; it starts enabled.
            OnBackPressedDispatcherKt.addCallback(activity.getOnBackPressedDispatcher(), viewLifecycleOwner, true, (Function1) new CallbackDispatcher(11, sensorPremiumNavigationCheck, this));



            // Picks the subscribe text from the weekly row's selection state as it stands before
            // the rows are filled.
            if (getBinding().weeklyRadio.getBtnIsSelected()) {
                CommonUtils.logWithClassTag(this, "crbTesting crb1 is selected");
                CommonUtils.logWithClassTag(this, "crbTesting weeklyOfferPrice = " + weeklyOfferPrice);
                if (weeklyOfferPrice != null) {
                    getBinding().subscribeText.setText(getString(R.string.start_free_trial));
                } else {
                    getBinding().subscribeText.setText(getString(R.string.subscribe_now));
                }
            } else {
                CommonUtils.logWithClassTag(this, "crbTesting crb1 is un-selected");
                getBinding().subscribeText.setText(getString(R.string.subscribe_now));
            }


            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.move_back_and_forth);
            // The animation runs on moveView once per view creation.
            getBinding().moveView.startAnimation(animation);


            // back button
            ImageView imageView = getBinding().btnBackPress;
            Intrinsics.checkNotNullExpressionValue(imageView, "btnBackPress");
            // The back icon and the label below share TrialLabelAction and the navigation
            // argument; only the variant number (0 or 1) differs.
            UiHelpers.setClickAction(imageView, new TrialLabelAction(sensorPremiumNavigationCheck, this,0));

            TextView textView = getBinding().continueWithAdsTv;
            Intrinsics.checkNotNullExpressionValue(textView, "continueWithAdsTv");
            UiHelpers.setClickAction(textView, new TrialLabelAction(sensorPremiumNavigationCheck, this,1));

            RelativeLayout relativeLayout = getBinding().subscribeLayout;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "subscribeLayout");
            // Variant 1 of PremiumButtonAction handles taps on the whole subscribe area, not only
            // its text.
            UiHelpers.setClickAction(relativeLayout, new PremiumButtonAction(this, 1));


            final CustomRadioButton weeklyRadio = getBinding().weeklyRadio;
            weeklyRadio.setTitle(weeklyRadio.getContext().getString(R.string.weekly));

            // Runs after the selection-based text above, so when a trial offer exists the button
            // reads start_free_trial whichever row is selected.
            if (weeklyOfferPrice !=null){
                getBinding().subscribeText.setText(getString(R.string.start_free_trial));
                weeklyRadio.setPrice(weeklyPriceText);
                // Subtitle is the trial string, a space, then the full weekly price text, e.g. the
                // trial string followed by "4.99" and the week suffix as the formatter renders
                // them.
                weeklyRadio.setSubtitle(weeklyRadio.getContext().getString(R.string._3_days_free_trial_than) + " " + weeklyPriceText);
                weeklyRadio.setOfferPrice(getString(R.string.no_payment_now));
            }else {
                weeklyRadio.setPrice(weeklyPriceText);
                weeklyRadio.setSubtitle(null);
                // With no trial there is no offer line, so the row's offer view is hidden rather
                // than left with old text.
                UiHelpers.hide(weeklyRadio.offerTextView);
            }


            final CustomRadioButton monthlyRadio = getBinding().monthlyRadio;

            // Cleared before the other setters, so the monthly row never shows a subtitle.
            monthlyRadio.setSubtitle(null);
            monthlyRadio.setTitle(monthlyRadio.getContext().getString(R.string.monthly));

            Context context1 = monthlyRadio.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
            ProductPriceInfo monthlyObj = new BillingHelper(context1).getPriceInfo("monthly1", "");

            float mof = 0.0f;
            float monthlyPriceInWeeks = 0.0f;

            ProductPriceInfo weeklyOffer1 = new BillingHelper(context1).getPriceInfo("weekly-offer1", "");
            if (monthlyObj !=null){
                 // Monthly price is spread over 4 weeks for comparison: 9.99 / 4 = 2.4975 per
                 // week.
                 monthlyPriceInWeeks = monthlyObj.getPriceMicro() / 1000000f / 4f;

            }
            if (weeklyOffer1 !=null){
                mof =  weeklyOffer1.getPriceMicro() / 1000000f;
            }

            // Shared by the monthly and yearly saving formulas.
            float percentFactor = 100;
            // Saving shown against the weekly plan: weekly 4, monthly per week 2 gives (4 − 2) / 4
            // × 100 = 50%. Without a weekly price there is nothing to compare, and 0 is shown.
            float savePercentValueInMonthly = mof > 0 ? ((mof - monthlyPriceInWeeks) / mof) * percentFactor : 0f;

            // No clamp is applied, so the shown value follows the formula as is: weekly 2 and
            // monthly per week 3 give (2 − 3) / 2 × 100 = −50.
            monthlyRadio.setOfferPrice(context1.getString(R.string.save) + " " + BillingUtils.formatPrice(savePercentValueInMonthly) + "%");


            BillingUtils currentActivity = BillingUtils.INSTANCE;
            FragmentActivity currentActivity2 = activity;

            // The monthly price is looked up again here, so the per-week price shown and the
            // per-week price used for the saving come from separate lookups.
            ProductPriceInfo monthlyObj1 = new BillingHelper(currentActivity2).getPriceInfo("monthly1", "");
            float priceWeeklyMonthlyProduct = 0.0f;
            if (monthlyObj1 != null) {
                priceWeeklyMonthlyProduct = (monthlyObj1.getPriceMicro() / 1000000f) / 4f;
            }
            CommonUtils.logBillingEvent(currentActivity, "BillingPrice getMonthlyProductPriceInWeeks " + priceWeeklyMonthlyProduct);

            // Row price shows the monthly cost per week with the week suffix, matching how the
            // weekly row is priced.
            monthlyRadio.setPrice(BillingUtils.formatPriceWithCurrency(monthlyObj1,priceWeeklyMonthlyProduct) + getString(R.string.week));



            ProductPriceInfo weeklyOffer2 = new BillingHelper(currentActivity2).getPriceInfo("monthly1", "");
            float priceInMonthsProduct = 0.0f;
            if (weeklyOffer2 != null) {
                priceInMonthsProduct = weeklyOffer2.getPriceMicro() / 1000000f;
            }
            CommonUtils.logBillingEvent(currentActivity, "BillingPrice getMonthlyProductPrice " + priceInMonthsProduct);

            // The full monthly price with the month suffix goes into the row's setYearlyPrice
            // slot, the same slot the yearly row uses for its full yearly price.
            monthlyRadio.setYearlyPrice(BillingUtils.formatPriceWithCurrency(weeklyOffer2,priceInMonthsProduct) + getString(R.string.month));

            final CustomRadioButton yearlyCrb = getBinding().yearlyRadio;

            ProductPriceInfo weeklyOffer3 = new BillingHelper(currentActivity2).getPriceInfo("yearly", "");
            float priceInMonthsProduct2 = 0.0f;
            if (weeklyOffer3 != null) {
                // Yearly price is spread over 52 weeks: 52.00 / 52 = 1.00 per week.
                priceInMonthsProduct2 = (weeklyOffer3.getPriceMicro() / 1000000f) / 52f;
            }
            CommonUtils.logBillingEvent(currentActivity, "BillingPrice getYearlyPriceProductInMonths " + priceInMonthsProduct2);
             String yearlyWeeksPrice= BillingUtils.formatPriceWithCurrency(weeklyOffer3, priceInMonthsProduct2) ;


            yearlyCrb.setTitle(yearlyCrb.getContext().getString(R.string.yearly));

            Context context3 = yearlyCrb.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
            ProductPriceInfo yearlyObj = new BillingHelper(context3).getPriceInfo("yearly", "");
            ProductPriceInfo weeklyOffer33 = new BillingHelper(context3).getPriceInfo("weekly-offer1", "");

            float priceYearlyMonthprice = 0.0f;
            float mmmmmm = 0.0f;
            if (yearlyObj != null){
                 // Also divided by 52, so this is a per-week amount and matches what the yearly
                 // row shows as its price.
                 priceYearlyMonthprice = yearlyObj.getPriceMicro() / 1000000f / 52f;

            }
            if (weeklyOffer33 != null){
                mmmmmm = weeklyOffer33.getPriceMicro() / 1000000f;

            }
            // Yearly saving against the weekly plan: weekly 4 and yearly 104 give 104 / 52 = 2 per
            // week, so (4 − 2) / 4 × 100 = 50; with no weekly price it is 0.
            float ff = mmmmmm > 0 ? ((mmmmmm - priceYearlyMonthprice) / mmmmmm)*percentFactor : 0f;


            CommonUtils.logBillingEvent(currentActivity,"BillingPrice getMonthlyProductPrice mm " + priceYearlyMonthprice );
            CommonUtils.logBillingEvent(currentActivity,"BillingPrice getMonthlyProductPrice ff "  + ff);

            yearlyCrb.setOfferPrice(context3.getString(R.string.save) + " " + BillingUtils.formatPrice(ff) + "%");

            yearlyCrb.setPrice(yearlyWeeksPrice + getString(R.string.week));



            ProductPriceInfo weeklyOffer4 = new BillingHelper(currentActivity2).getPriceInfo("yearly", "");
            float priceInYearsProduct = 0.0f;
            if (weeklyOffer4 != null) {
                priceInYearsProduct = weeklyOffer4.getPriceMicro() / 1000000f;
            }
            CommonUtils.logBillingEvent(currentActivity, "BillingPrice getYearlyProductPrice " + priceInYearsProduct);

            // Full yearly price with the year suffix, after the per-week figure set just above.
            yearlyCrb.setYearlyPrice(BillingUtils.formatPriceWithCurrency(weeklyOffer4, priceInYearsProduct) + getString(R.string.year));
            yearlyCrb.setSubtitle(null);



            PremiumBinding premiumBinding = this.getBinding();
            // Each row gets its own PremiumButtonAction variant (2, 3, 4), so a tap on a row runs
            // the action for that row.
            premiumBinding.weeklyRadio.setOnCustomClick(new PremiumButtonAction(this, 2));
            premiumBinding.monthlyRadio.setOnCustomClick(new PremiumButtonAction(this, 3));
            premiumBinding.yearlyRadio.setOnCustomClick(new PremiumButtonAction(this, 4));
        }



        TextView textPolicyTv = getBinding().privacyPolicyTv;

        Intrinsics.checkNotNullExpressionValue(textPolicyTv, "privacyPolicyTv");
        // Checked again because this block sits outside the activity check above and also needs
        // the host for the price lookup.
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            String yinPartPremium = getString(R.string.privacy_policy_text_for_premium_screen);
            Intrinsics.checkNotNullExpressionValue(yinPartPremium, "getString(...)");
            String premiumYinPartBold = getString(R.string.privacy_policy);
            Intrinsics.checkNotNullExpressionValue(premiumYinPartBold, "getString(...)");
            String premiumYinPartBoldTwo = getString(R.string.and_to_our);
            Intrinsics.checkNotNullExpressionValue(premiumYinPartBoldTwo, "getString(...)");
            String premiumYinPartBoldThree = getString(R.string.terms_and_conditions);
            Intrinsics.checkNotNullExpressionValue(premiumYinPartBoldThree, "getString(...)");
            String youCanCancel = getString(R.string.cancel_subs_from_play_store);
            Intrinsics.checkNotNullExpressionValue(youCanCancel, "getString(...)");
            StringBuilder sb = new StringBuilder();
            sb.append(yinPartPremium);
            sb.append(" ");
            sb.append(premiumYinPartBold);
            sb.append(" ").append(premiumYinPartBoldTwo).append(" ").append(premiumYinPartBoldThree);
            // Built as: lead sentence, space, policy link text, space, joining text, space, terms
            // link text, space, cancel note.
            String fullTextPremium = sb.append(" ").append(youCanCancel).toString();
            SpannableString spannableStringPremium = new SpannableString(fullTextPremium);
            // indexOf finds the first match, so if the lead sentence already contains the link
            // text the span lands there instead; both link texts are appended above, so neither
            // index is −1 here.
            int startIndexPremium = fullTextPremium.indexOf(premiumYinPartBold);
            int endIndexPremium = premiumYinPartBold.length() + startIndexPremium;
            int startIndexPremiums = fullTextPremium.indexOf(premiumYinPartBoldThree);
            int endIndexPremiums = premiumYinPartBoldThree.length() + startIndexPremiums;
            // Each span covers exactly one link text, from its start index to start plus its
            // length.
            UiHelpers.addLinkSpan(this, spannableStringPremium, startIndexPremium, endIndexPremium);
            UiHelpers.addLinkSpan(this, spannableStringPremium, startIndexPremiums, endIndexPremiums);

            String yinPartFreeTrial =getString(R.string.privacy_policy_text_for_free_trial);
            Intrinsics.checkNotNullExpressionValue(yinPartFreeTrial, "getString(...)");



            final BillingUtils currentActivity = BillingUtils.INSTANCE;
            FragmentActivity currentActivity2 = hostActivity;
            ProductPriceInfo weeklyOffer = new BillingHelper(currentActivity2).getPriceInfo("weekly-offer1", "");
            String priceWeeklyProduct = null;
            if (weeklyOffer != null) {
                priceWeeklyProduct = weeklyOffer.getPrice();
            }
            CommonUtils.logBillingEvent(currentActivity, "BillingPrice weeklyProductPrice " + priceWeeklyProduct);

            // Same link and cancel texts as above, but led by the weekly price and the per-week
            // string instead of the lead sentence.
            String yinPartFreeTrial2 = priceWeeklyProduct + " " + getString(R.string.per_week) + " " + premiumYinPartBold + " " + premiumYinPartBoldTwo + " " + premiumYinPartBoldThree + " " + youCanCancel;

            SpannableString spannableStringPremiumFreeTrial = new SpannableString(yinPartFreeTrial2);
            // Indexes are worked out again on this string because the lead text differs in length,
            // so offsets from the first string would not line up.
            int startIndexPremiumFreeTrial = yinPartFreeTrial2.indexOf(premiumYinPartBold);
            int endIndexPremiumFreeTrial = premiumYinPartBold.length() + startIndexPremiumFreeTrial;
            int startIndexPremiumFreeTrials = yinPartFreeTrial2.indexOf(premiumYinPartBoldThree);
            int endIndexPremiumFreeTrials = premiumYinPartBoldThree.length() + startIndexPremiumFreeTrials;
            UiHelpers.addLinkSpan(this, spannableStringPremiumFreeTrial, startIndexPremiumFreeTrial, endIndexPremiumFreeTrial);
            UiHelpers.addLinkSpan(this, spannableStringPremiumFreeTrial, startIndexPremiumFreeTrials, endIndexPremiumFreeTrials);


            textPolicyTv.setText(spannableStringPremium);
            // Without LinkMovementMethod the text view does not pass taps to the link spans, so
            // the links would show but not respond.
            textPolicyTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
