package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout custom_card_layout_2.
 */
public final class DualImageBinding implements ViewBinding {
    public final CardView rootView;
    public final CardView root;
    public final ImageView bottomRightLine;
    public final ImageView customIcon;
    public final TextView customText;
    public final TextView customTextHeading;
    public final LinearLayout layout1;
    public final ImageView statusIcon;
    public final TextView textView8;
    public final ImageView topLeftLine;
    public final ImageView bottomLine;
    public final ImageView iconIv;
    public final TextView textTv;
    public final TextView headingTv;
    public final ImageView sensorStatusIv;
    public final ImageView topLine;

    private DualImageBinding(View rootView) {
        this.rootView = (CardView) rootView;
        this.root = this.rootView;
        this.bottomRightLine = ViewFinder.require(rootView, R.id.bottom_right_line);
        this.customIcon = ViewFinder.require(rootView, R.id.custom_icon);
        this.customText = ViewFinder.require(rootView, R.id.custom_text);
        this.customTextHeading = ViewFinder.require(rootView, R.id.custom_text_heading);
        this.layout1 = ViewFinder.require(rootView, R.id.layout1);
        this.statusIcon = ViewFinder.require(rootView, R.id.statusIcon);
        this.textView8 = ViewFinder.require(rootView, R.id.textView8);
        this.topLeftLine = ViewFinder.require(rootView, R.id.top_left_line);
        this.bottomLine = this.bottomRightLine;
        this.iconIv = this.customIcon;
        this.textTv = this.customText;
        this.headingTv = this.customTextHeading;
        this.sensorStatusIv = this.statusIcon;
        this.topLine = this.topLeftLine;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static DualImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DualImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_card_layout_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static DualImageBinding bind(View rootView) {
        return new DualImageBinding(rootView);
    }
}
