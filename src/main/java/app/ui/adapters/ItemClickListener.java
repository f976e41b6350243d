package app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.alarm.ShowNoInternetDialog;
import app.alarm.UiHelpers;
import app.talvitec.TalviTecAdapter;
import talvitec.TalviTecPagerFragmentArgs;
import app.talvitec.RewardedAdResultHandler;

import billing.BillingUtils;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.talviTec.TalviTec;
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

import language.LanguageSelectionListener;

import ze.f_2;

/**
 * Shared click handler: type 0 is a language row, type 1 an intruder selfie item,
 * any other type a dot of a {@link DotsIndicator}.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; target must match it (LanguageAdapter for 0,
     * TalviTecAdapter for 1, DotsIndicator otherwise) or the cast throws ClassCastException.
     */
    public final int type;
    public final Object target;
    /**
     * Index fixed when the listener is made; every branch acts on it.
     */
    public final int position;

    public ItemClickListener(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int index = this.position;
        int zero = 0;
        Object target = this.target;
        switch (this.type) {
            case 0:
                LanguageAdapter languageAdapter = (LanguageAdapter) target;
                f_2.f(languageAdapter, "this$0");
                languageAdapter.updateSelection(index);
                LanguageSelectionListener languageSelectionListener = languageAdapter.listener;
                if (languageSelectionListener != null) {
                    languageSelectionListener.onLanguageSelected(index);
                    return;
                }
                return;
            case 1:
                TalviTecAdapter selfieAdapter = (TalviTecAdapter) target;
                f_2.f(selfieAdapter, "this$0");
                TalviTecListFragment talviTecListFragment = (TalviTecListFragment) selfieAdapter.rvInterface;
                boolean selectionMode = talviTecListFragment.selectionMode;
                ArrayList imageItems = talviTecListFragment.imageItems;
                // In selection mode a tap toggles the item's membership instead of opening it.
                if (selectionMode) {
                    ArrayList selectedItems = talviTecListFragment.selectedItems;
                    if (selectedItems.contains(imageItems.get(index))) {
                        selectedItems.remove(imageItems.get(index));
                        talviTecListFragment.updateSelectionCount();
                    } else {
                        selectedItems.add(imageItems.get(index));
                        talviTecListFragment.updateSelectionCount();
                    }
                    // Deselecting the last item ends selection mode on both the fragment and its
                    // adapter, and the whole list is redrawn.
                    if (selectedItems.isEmpty()) {
                        talviTecListFragment.selectionMode = false;
                        TalviTecAdapter talviTecAdapter = talviTecListFragment.adapter;
                        if (talviTecAdapter != null) {
                            talviTecAdapter.selectionMode = false;
                            talviTecAdapter.notifyDataSetChanged();
                        }
                    } else {
                        RecyclerView.Adapter adapter = talviTecListFragment.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
                String imagePath = ((TalviTec) imageItems.get(index)).getImagePath();
                f_2.f(imagePath, "imagePath");
                TalviTecPagerFragmentArgs talviTecPagerFragmentArgs = new TalviTecPagerFragmentArgs(imagePath);
                // Premium opens any selfie directly; otherwise only the last three open, e.g. with
                // 10 items, indices 7 to 9.
                if (BillingUtils.hasPremium) {
                    UiHelpers.navigate(talviTecListFragment, R.id.talviTecListFragment, talviTecPagerFragmentArgs);
                    return;
                } else if (index >= imageItems.size() - 3) {
                    // The last three selfies can be opened without unlocking
                    UiHelpers.navigate(talviTecListFragment, R.id.talviTecListFragment, talviTecPagerFragmentArgs);
                    return;
                } else {
                    // Other selfies need unlocking first; if the fragment has no activity the tap
                    // does nothing.
                    FragmentActivity activity = talviTecListFragment.getActivity();
                    if (activity != null) {
                        Drawable drawable = talviTecListFragment.getResources().getDrawable(R.drawable.intruder_selfie_blur_img);
                        String string = talviTecListFragment.getString(R.string.unlock_intruder_selfie);
                        f_2.e(string, "getString(...)");
                        String string2 = talviTecListFragment.getString(R.string.choose_how_you_d_like_to_unlock_this_intruder_selfie);
                        f_2.e(string2, "getString(...)");
                        // The handler gets the index and navigation arguments so it can open this
                        // same selfie once it is unlocked.
                        RewardedAdResultHandler rewardedAdResultHandler = new RewardedAdResultHandler(talviTecListFragment, index, talviTecPagerFragmentArgs, zero);
                        // No dialog is shown on a finishing or destroyed activity; the tap is
                        // dropped.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // Any exception while showing the dialog is printed and swallowed, so the
                        // click never propagates a failure.
                        try {
                            y3.f_2.e0(com.bumptech.glide.d_2.x0(activity), null, null, new ShowNoInternetDialog(activity, drawable, string, string2, activity, rewardedAdResultHandler, null), 3);
                            return;
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
            default:
                DotsIndicator dotsIndicator = (DotsIndicator) target;
                int dotsField = DotsIndicator.p;
                f_2.f(dotsIndicator, "this$0");
                // With clickable dots turned off, taps are ignored.
                if (dotsIndicator.getDotsClickable()) {
                    nc.b_2 pager = dotsIndicator.getPager();
                    // Taps on dots past the pager's page count are ignored; with no pager the
                    // count is 0, so every tap is. With 5 pages, dots 0 to 4 switch pages.
                    if (index < (pager != null ? ((oc.a_2) pager).a() : 0)) {
                        nc.b_2 pager2 = dotsIndicator.getPager();
                        f_2.c(pager2);
                        oc.a_2 attachedPager = (oc.a_2) pager2;
                        int pagerKind = attachedPager.a;
                        ViewGroup viewGroup = attachedPager.c;
                        // 0 wraps a ViewPager2, anything else a ViewPager
                        switch (pagerKind) {
                            // Both pager kinds scroll to the page with animation.
                            case 0:
                                ((ViewPager2) viewGroup).d(index, true);
                                return;
                            default:
                                ((ViewPager) viewGroup).setCurrentItem(index, true);
                                return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
