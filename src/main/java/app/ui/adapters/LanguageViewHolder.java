package app.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentSelfieListBinding;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final FragmentSelfieListBinding binding;
    public final LanguageAdapter adapter;

    public LanguageViewHolder(LanguageAdapter adapter, FragmentSelfieListBinding binding) {
        // Both branches cast the same root, so the variant does not change the item view.
        super(binding.variant == 8 ? (ConstraintLayout) binding.root : (ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
