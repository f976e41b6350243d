package app.talvitec;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import billing.BillingUtils;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.talviTec.TalviTec;

import app.ui.adapters.ItemClickListener;
import kotlin.collections.EmptyList;

import java.util.List;

public final class TalviTecAdapter extends RecyclerView.Adapter {

    public final Context context;
    public boolean selectionMode;

    public final TalviTecRVInterface rvInterface;

    public List<TalviTec> selectedSelfies;

    public List<TalviTec> selfies;

    /**
     * Both lists start empty, so the item count is 0 and contains() works before any data is set.
     */
    public TalviTecAdapter(FragmentActivity context, TalviTecRVInterface talviTecRVInterface) {
        this.context = context;
        this.rvInterface = talviTecRVInterface;
        EmptyList emptyList = EmptyList.INSTANCE;
        this.selfies = emptyList;
        this.selectedSelfies = emptyList;
    }

    /**
     * Loads the image and hides both overlay views that the blurred branch makes visible, so a
     * reused row never keeps stale overlays.
     */
    public final void bindSelfieImage(androidx.appcompat.widget.x_2 binding, int i) {
        TalviTec talviTec = this.selfies.get(i);
        com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.e(this.context);
        String imagePath = talviTec.getImagePath();
        Context glideContext = requestManager.c;
        com.bumptech.glide.b_2 glide = requestManager.b;
        ((com.bumptech.glide.m_2) new com.bumptech.glide.m_2(glide, requestManager, Drawable.class, glideContext).A(imagePath).e(w4.o_2.a)).y((ImageView) binding.f);
        ((ImageView) binding.d).setVisibility(8);
        ((ImageView) binding.c).setVisibility(8);
    }

    @Override
    public int getItemCount() {
        return this.selfies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TalviTecViewHolder talviTecViewHolder = (TalviTecViewHolder) viewHolder;
        TalviTec talviTec = this.selfies.get(i);
        androidx.appcompat.widget.x_2 binding = talviTecViewHolder.binding;
        // Without premium only the last three items are shown unblurred
        if (BillingUtils.isPremium || i >= this.selfies.size() - 3) {
            bindSelfieImage(binding, i);
        } else if (BillingUtils.isPremium) {
            bindSelfieImage(binding, i);
        } else {
            com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.e(this.context);
            String imagePath = talviTec.getImagePath();
            Context glideContext = requestManager.c;
            com.bumptech.glide.b_2 glide = requestManager.b;
            ((com.bumptech.glide.m_2) new com.bumptech.glide.m_2(glide, requestManager, Drawable.class, glideContext).A(imagePath).e(w4.o_2.a)).y((ImageView) binding.f);
            ((ImageView) binding.d).setVisibility(0);
            ((ImageView) binding.c).setVisibility(0);
        }
        // The checkbox shows only in selection mode, and its checked state is set on every bind
        // because rows are reused.
        if (this.selectionMode) {
            ((CheckBox) binding.e).setVisibility(0);
        } else {
            ((CheckBox) binding.e).setVisibility(8);
        }
        ((CheckBox) binding.e).setChecked(this.selectedSelfies.contains(talviTec));
        // New listeners on each bind capture the current position, replacing those from the row's
        // previous item.
        talviTecViewHolder.itemView.setOnClickListener(new ItemClickListener(i, 1, this));
        talviTecViewHolder.itemView.setOnLongClickListener(new TalviTecLongClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intruder_selfie_item_list, viewGroup, false);
        // The ID is updated before each lookup so the exception names the first required view
        // missing from the layout.
        int missingId = R.id.blur_icon;
        ImageView imageView = (ImageView) a0.d_2.p(R.id.blur_icon, inflate);
        if (imageView != null) {
            missingId = R.id.blurImage;
            ImageView imageView2 = (ImageView) a0.d_2.p(R.id.blurImage, inflate);
            if (imageView2 != null) {
                missingId = R.id.checkBoxSelect;
                CheckBox checkBox = (CheckBox) a0.d_2.p(R.id.checkBoxSelect, inflate);
                if (checkBox != null) {
                    missingId = R.id.imgTalviTec;
                    ImageView imageView3 = (ImageView) a0.d_2.p(R.id.imgTalviTec, inflate);
                    if (imageView3 != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        // The four views are checked in order, and a null at any step goes to the
                        // throw below.
                        androidx.appcompat.widget.x_2 binding = new androidx.appcompat.widget.x_2(constraintLayout, imageView, imageView2, checkBox, imageView3, constraintLayout, 9);
                        return new TalviTecViewHolder(binding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
