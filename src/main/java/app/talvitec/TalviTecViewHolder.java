package app.talvitec;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class TalviTecViewHolder extends RecyclerView.ViewHolder {

    public final androidx.appcompat.widget.x_2 binding;

    /**
     * Keeps the binding so each bind reaches the row's views without looking them up again.
     */
    public TalviTecViewHolder(androidx.appcompat.widget.x_2 binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
