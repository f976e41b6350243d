/*
 * Holds a language row's binding plus the adapter that created it. binding.root becomes itemView,
 * and the adapter reference lets binding code read selectedPosition.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentSelfieListBinding;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final FragmentSelfieListBinding binding;
    public final LanguageAdapter adapter;

    public LanguageViewHolder(LanguageAdapter adapter, FragmentSelfieListBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
