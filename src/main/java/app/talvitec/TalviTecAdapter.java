/*
 * RecyclerView adapter that shows TalviTec images loaded with Glide. The selfies list decides the
 * rows, while selectedSelfies and selectionMode decide checkbox state. Both lists start empty, so
 * nothing shows until outside code replaces them and notifies the adapter. onCreateViewHolder
 * inflates a row and checks for its four child views. onBindViewHolder loads the image, blurs it
 * or not depending on premium status and position, and attaches click and long-click listeners
 * tied to the row position.
 */
package app.talvitec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import billing.BillingUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.talviTec.TalviTec;

import app.ui.adapters.ItemClickListener;
import kotlin.collections.EmptyList;

import java.util.List;

public final class TalviTecAdapter extends RecyclerView.Adapter {

    public final Context context;
    public boolean selectionMode;

    public final TalviTecRVInterface rvInterface;

    /**
     * Checked with contains, so checkbox state depends on how TalviTec defines equality.
     */
    public List<TalviTec> selectedSelfies;

    public List<TalviTec> selfies;

    public TalviTecAdapter(FragmentActivity context, TalviTecRVInterface talviTecRVInterface) {
        this.context = context;
        this.rvInterface = talviTecRVInterface;
        EmptyList emptyList = EmptyList.INSTANCE;
        this.selfies = emptyList;
        this.selectedSelfies = emptyList;
    }

    /**
     * Loads the image at position i and hides both blur views with GONE (8), so a recycled row
     * that had been blurred is shown clear.
     */
    public final void bindSelfieImage(IntruderSelfieItemBinding binding, int i) {
        TalviTec talviTec = this.selfies.get(i);
        String imagePath = talviTec.getImagePath();
        Glide.with(this.context).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imgTalviTec);
        binding.blurImage.setVisibility(8);
        binding.blurIcon.setVisibility(8);
    }

    @Override
    public int getItemCount() {
        return this.selfies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TalviTecViewHolder talviTecViewHolder = (TalviTecViewHolder) viewHolder;
        TalviTec talviTec = this.selfies.get(i);
        IntruderSelfieItemBinding binding = talviTecViewHolder.binding;
        // Without premium only the last three items are shown unblurred
        if (BillingUtils.hasPremium || i >= this.selfies.size() - 3) {
            bindSelfieImage(binding, i);
        } else {
            String imagePath = talviTec.getImagePath();
            Glide.with(this.context).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imgTalviTec);
            // VISIBLE (0) is set explicitly because a recycled holder may have had the overlay
            // hidden.
            binding.blurImage.setVisibility(0);
            binding.blurIcon.setVisibility(0);
        }
        // The checkbox visibility is set on every bind because views are reused between rows.
        if (this.selectionMode) {
            binding.checkBoxSelect.setVisibility(0);
        } else {
            binding.checkBoxSelect.setVisibility(8);
        }
        binding.checkBoxSelect.setChecked(this.selectedSelfies.contains(talviTec));
        // Listeners are replaced on every bind so they carry the current position i rather than
        // the position a recycled view was first bound with.
        talviTecViewHolder.itemView.setOnClickListener(new ItemClickListener(i, 1, this));
        talviTecViewHolder.itemView.setOnLongClickListener(new TalviTecLongClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intruder_selfie_item_list, viewGroup, false);
        // missingId is moved forward before each lookup, so when one fails the exception names
        // that view; for example, if checkBoxSelect is absent the message ends with its resource
        // name.
        int missingId = R.id.blur_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.blur_icon);
        if (imageView != null) {
            missingId = R.id.blurImage;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.blurImage);
            if (imageView2 != null) {
                missingId = R.id.checkBoxSelect;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.checkBoxSelect);
                if (checkBox != null) {
                    missingId = R.id.imgTalviTec;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgTalviTec);
                    if (imageView3 != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        IntruderSelfieItemBinding binding = new IntruderSelfieItemBinding(constraintLayout, imageView, imageView2, checkBox, imageView3);
                        return new TalviTecViewHolder(binding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
