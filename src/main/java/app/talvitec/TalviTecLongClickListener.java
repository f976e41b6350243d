/*
 * Long-press handler for one TalviTecAdapter row. It holds the adapter and the row position
 * captured when the row was bound. On a long press it switches the owning list fragment into
 * selection mode, selects that row's item, and has the adapter redraw every row with checkboxes.
 */
package app.talvitec;

import android.view.View;

import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment;

import java.util.ArrayList;

public final class TalviTecLongClickListener implements View.OnLongClickListener {
    public final TalviTecAdapter adapter;
    public final int position;

    public TalviTecLongClickListener(TalviTecAdapter talviTecAdapter, int i) {
        this.adapter = talviTecAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        TalviTecAdapter talviTecAdapter = this.adapter;
        // The adapter's interface must be an TalviTecListFragment, or this cast throws.
        TalviTecListFragment fragment = (TalviTecListFragment) talviTecAdapter.rvInterface;
        // A long press starts selection mode with only the pressed selfie selected
        if (!fragment.selectionMode) {
            fragment.selectionMode = true;
            ArrayList selectedSelfies = fragment.selectedItems;
            selectedSelfies.clear();
            // The bound position indexes the fragment's imageItems, so that list must line up with
            // the adapter's rows.
            selectedSelfies.add(fragment.imageItems.get(this.position));
            TalviTecAdapter listAdapter = fragment.adapter;
            if (listAdapter != null) {
                listAdapter.selectionMode = true;
                // notifyDataSetChanged rebinds all rows so each one shows its checkbox.
                listAdapter.notifyDataSetChanged();
            }
            fragment.updateSelectionCount();
        }
        // Returning true consumes the long press, even when selection mode was already on.
        return true;
    }
}
