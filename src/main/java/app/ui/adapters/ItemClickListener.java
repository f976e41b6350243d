/*
 * Routes a row tap to one of two flows picked by the stored type. For a language row it moves the
 * adapter's selected position and then tells its listener. For a selfie grid item it either
 * toggles the item in the fragment's selection set or opens the image. Opening navigates straight
 * away when BillingUtils.hasPremium is set or the item is among the last three. Otherwise it
 * launches a ShowNoInternetDialog block on the activity's lifecycle scope, carrying a
 * RewardedAdResultHandler. The listener reads and writes the fragment's selectionMode,
 * selectedItems and adapter fields directly.
 */
package app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.ShowNoInternetDialog;
import app.alarm.UiHelpers;
import app.talvitec.TalviTecAdapter;
import app.talvitec.TalviTecArgs;
import app.talvitec.RewardedAdResultHandler;

import billing.BillingUtils;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.talviTec.TalviTec;
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment;

import java.util.ArrayList;

import language.LanguageSelectionListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared click handler: type 0 is a language row, type 1 an intruder selfie item.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; target must match it (LanguageAdapter for 0,
     * TalviTecAdapter for 1) or the cast throws ClassCastException. Any other type does nothing.
     */
    public final int type;
    /**
     * Adapter whose rows this listener serves, cast in onClick according to type.
     */
    public final Object target;
    /**
     * Adapter position captured when the row was bound, used as the index into the language list
     * or into imageItems.
     */
    public final int position;

    /**
     * Position comes first here, unlike the field order, so callers pass (position, type,
     * adapter).
     */
    public ItemClickListener(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int index = this.position;
        // Passed unchanged as the last argument of RewardedAdResultHandler.
        int zero = 0;
        Object target = this.target;
        switch (this.type) {
            case 0:
                LanguageAdapter languageAdapter = (LanguageAdapter) target;
                Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
                // updateSelection redraws both the old and new rows before the listener hears of
                // the choice.
                languageAdapter.updateSelection(index);
                LanguageSelectionListener languageSelectionListener = languageAdapter.listener;
                // With no listener set, the tap only changes the highlighted row.
                if (languageSelectionListener != null) {
                    languageSelectionListener.onLanguageSelected(index);
                    return;
                }
                return;
            case 1:
                TalviTecAdapter selfieAdapter = (TalviTecAdapter) target;
                Intrinsics.checkNotNullParameter(selfieAdapter, "this$0");
                // rvInterface must be the TalviTecListFragment, or this cast throws
                // ClassCastException.
                TalviTecListFragment talviTecListFragment = (TalviTecListFragment) selfieAdapter.rvInterface;
                boolean selectionMode = talviTecListFragment.selectionMode;
                ArrayList imageItems = talviTecListFragment.imageItems;
                // In selection mode a tap toggles membership instead of opening the image.
                if (selectionMode) {
                    ArrayList selectedItems = talviTecListFragment.selectedItems;
                    // Membership uses the items' equals, and the count is refreshed on both the
                    // add and the remove path.
                    if (selectedItems.contains(imageItems.get(index))) {
                        selectedItems.remove(imageItems.get(index));
                        talviTecListFragment.updateSelectionCount();
                    } else {
                        selectedItems.add(imageItems.get(index));
                        talviTecListFragment.updateSelectionCount();
                    }
                    // Deselecting the last item turns selection mode off on both the fragment and
                    // its adapter, so the next tap opens an image; every row is redrawn to drop
                    // the selection marks.
                    if (selectedItems.isEmpty()) {
                        talviTecListFragment.selectionMode = false;
                        TalviTecAdapter talviTecAdapter = talviTecListFragment.adapter;
                        if (talviTecAdapter != null) {
                            talviTecAdapter.selectionMode = false;
                            talviTecAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Selection mode stays on, but all rows are still redrawn so the toggled
                        // mark shows.
                        RecyclerView.Adapter adapter = talviTecListFragment.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
                // The item at index must be a TalviTec, or this cast throws ClassCastException.
                String imagePath = ((TalviTec) imageItems.get(index)).getImagePath();
                Intrinsics.checkNotNullParameter(imagePath, "imagePath");
                TalviTecArgs talviTecPagerFragmentArgs = new TalviTecArgs(imagePath);
                // Premium skips the lock. Otherwise the index test uses size - 3: with 10 items
                // the bound is 7, so indices 7 to 9 open and 0 to 6 go to unlock. With 3 or fewer
                // items the bound is 0 or below, so every index opens.
                if (BillingUtils.hasPremium) {
                    UiHelpers.navigate(talviTecListFragment, R.id.talviTecListFragment, talviTecPagerFragmentArgs);
                    return;
                } else if (index >= imageItems.size() - 3) {
                    // The last three selfies can be opened without unlocking
                    UiHelpers.navigate(talviTecListFragment, R.id.talviTecListFragment, talviTecPagerFragmentArgs);
                    return;
                } else {
                    // A detached fragment has no activity, and then the tap does nothing.
                    FragmentActivity activity = talviTecListFragment.getActivity();
                    if (activity != null) {
                        Drawable drawable = talviTecListFragment.getResources().getDrawable(R.drawable.intruder_selfie_blur_img);
                        String string = talviTecListFragment.getString(R.string.unlock_intruder_selfie);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string2 = talviTecListFragment.getString(R.string.choose_how_you_d_like_to_unlock_this_intruder_selfie);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        RewardedAdResultHandler rewardedAdResultHandler = new RewardedAdResultHandler(talviTecListFragment, index, talviTecPagerFragmentArgs, zero);
                        // A finishing or destroyed activity gets no coroutine, so nothing is
                        // shown.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // Launch failures are printed and swallowed, leaving the tap without
                        // effect.
                        try {
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowNoInternetDialog(activity, drawable, string, string2, activity, rewardedAdResultHandler, null));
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
        }
    }
}
