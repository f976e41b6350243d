/*
 * Row holder that keeps the inflated item binding so binding code can reach the row's child views
 * directly.
 */
package app.talvitec;

import androidx.recyclerview.widget.RecyclerView;

public final class TalviTecViewHolder extends RecyclerView.ViewHolder {

    public final IntruderSelfieItemBinding binding;

    public TalviTecViewHolder(IntruderSelfieItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
