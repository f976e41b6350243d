package app.ui.adapters;

import androidx.recyclerview.widget.y_2;

import com.gardevex.antitheftalarm.languages.model.Language;

import java.util.List;

import ze.f_2;

public final class LanguageDiffCallback extends y_2 {
    public final List newList;
    public final List oldList;

    /**
     * Both lists are stored as given, so changes to them during a diff change its result.
     */
    public LanguageDiffCallback(List oldList, List newList) {
        f_2.f(oldList, "oldList");
        f_2.f(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean a(int oldPosition, int newPosition) {
        // Compares the whole items at the two positions for equality.
        return f_2.a(this.oldList.get(oldPosition), this.newList.get(newPosition));
    }

    @Override
    public final boolean b(int oldPosition, int newPosition) {
        // Only names are compared, so languages with equal names but different flags count as the
        // same here.
        return f_2.a(((Language) this.oldList.get(oldPosition)).getName(), ((Language) this.newList.get(newPosition)).getName());
    }

    @Override
    public final int e() {
        return this.newList.size();
    }

    @Override
    public final int f() {
        return this.oldList.size();
    }
}
