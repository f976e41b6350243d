package databinding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one row of layout language_item (flag, name, radio button), despite the name.
 */
public final class FragmentSelfieListBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView textView;
    public final RadioButton radioButton;

    public FragmentSelfieListBinding(ConstraintLayout root, ImageView imageView, TextView textView, RadioButton radioButton) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
        this.radioButton = radioButton;
    }
}
