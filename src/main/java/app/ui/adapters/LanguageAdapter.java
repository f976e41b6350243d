/*
 * Shows languages as rows with a name, a flag and a radio button, and tracks a single selected
 * position. Each bound row gets an ItemClickListener of type 0, which calls updateSelection and
 * then the listener. updateSelection redraws the old and new rows. onBindViewHolder checks the
 * radio button and marks the row selected only where the holder's position equals
 * selectedPosition. Rows are inflated from language_item and wrapped in a
 * FragmentSelfieListBinding held by LanguageViewHolder.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import databinding.FragmentSelfieListBinding;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.languages.model.Language;

import java.util.Collections;
import java.util.List;

import language.LanguageSelectionListener;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public LanguageSelectionListener listener;
    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned.
     */
    public List languages = Collections.emptyList();
    /**
     * -1 matches no row position, so no row is checked until a selection is made.
     */
    public int selectedPosition = -1;

    public final void updateSelection(int position) {
        // The old value is kept before overwriting so both rows redraw; picking the same row again
        // notifies that row twice.
        int previous = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(previous);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only LanguageViewHolder instances come from onCreateViewHolder, so this cast holds.
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Language languageItem = (Language) this.languages.get(position);
        Intrinsics.checkNotNullParameter(languageItem, "languageItem");
        FragmentSelfieListBinding fragmentSelfieListBinding = holder.binding;
        ((TextView) fragmentSelfieListBinding.textView).setText(languageItem.getName());
        ((ImageView) fragmentSelfieListBinding.imageView).setImageResource(languageItem.getFlagResId());
        ((RadioButton) fragmentSelfieListBinding.radioButton).setChecked(holder.getAdapterPosition() == holder.adapter.selectedPosition);
        // The binding root is the holder's itemView, so its selected state follows the radio
        // button.
        View view = fragmentSelfieListBinding.root;
        boolean selected = false;
        // Compares the holder's current adapter position, not the bind-time position argument.
        if (holder.getAdapterPosition() == holder.adapter.selectedPosition) {
            selected = true;
        }
        view.setSelected(selected);
        // The bind-time position is stored in the listener and stays fixed until the row is bound
        // again.
        holder.itemView.setOnClickListener(new ItemClickListener(position, 0, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false);
        // missingId tracks the lookup in progress, so the exception names the first child that is
        // missing.
        int missingId = R.id.language_flag;
        ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.language_flag);
        if (imageView != null) {
            missingId = R.id.language_heading;
            TextView textView = ViewBindings.findChildViewById(inflate, R.id.language_heading);
            if (textView != null) {
                // The language_item root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                missingId = R.id.radioButton;
                RadioButton radioButton = ViewBindings.findChildViewById(inflate, R.id.radioButton);
                if (radioButton != null) {
                    FragmentSelfieListBinding fragmentSelfieListBinding = new FragmentSelfieListBinding(constraintLayout, imageView, textView, radioButton);
                    return new LanguageViewHolder(this, fragmentSelfieListBinding);
                }
            }
        }
        // Reached when any of the three child views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
