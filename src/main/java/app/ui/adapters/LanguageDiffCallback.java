/*
 * Lets DiffUtil compare two language lists. Rows are the same item when their names are equal.
 * They are unchanged only when the Language objects are equal as a whole, so a changed flag with
 * the same name is reported as a change to that item.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.gardevex.antitheftalarm.languages.model.Language;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageDiffCallback extends DiffUtil.Callback {
    public final List newList;
    public final List oldList;

    public LanguageDiffCallback(List oldList, List newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Compares the whole Language objects with a null-safe equals.
        return Intrinsics.areEqual(this.oldList.get(oldPosition), this.newList.get(newPosition));
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Both entries must be Language for these casts; the names are compared with a null-safe
        // equals.
        return Intrinsics.areEqual(((Language) this.oldList.get(oldPosition)).getName(), ((Language) this.newList.get(newPosition)).getName());
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
