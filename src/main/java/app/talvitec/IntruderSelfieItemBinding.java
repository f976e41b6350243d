/*
 * Groups the views of one selfie cell in final fields, set once by the constructor, so code that
 * fills the cell reads them directly; getRoot hands the root layout to code expecting any
 * ViewBinding.
 */
package app.talvitec;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


/**
 * Views of intruder_selfie_item_list, one grid cell of the selfie list.
 */
public final class IntruderSelfieItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView blurIcon;
    public final ImageView blurImage;
    public final CheckBox checkBoxSelect;
    public final ImageView imgTalviTec;

    /**
     * References are stored as given, with no null check.
     */
    public IntruderSelfieItemBinding(ConstraintLayout root, ImageView blurIcon, ImageView blurImage, CheckBox checkBoxSelect, ImageView imgTalviTec) {
        this.root = root;
        this.blurIcon = blurIcon;
        this.blurImage = blurImage;
        this.checkBoxSelect = checkBoxSelect;
        this.imgTalviTec = imgTalviTec;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
