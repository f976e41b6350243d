package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of layout custom_card_layout.
 */
public final class ImagePairBinding implements ViewBinding {
    public final CardView rootView;
    public final CardView root;
    public final ImageView bottomRightLine;
    public final ImageView customIcon;
    public final TextView customText;
    public final TextView sensorStatusTv;
    public final ImageView statusIcon;
    public final ImageView topLeftLine;
    public final ImageView bottomLine;
    public final ImageView iconIv;
    public final TextView textTv;
    public final ImageView sensorStatusIv;
    public final ImageView topLine;

    private ImagePairBinding(View rootView) {
        this.rootView = (CardView) rootView;
        this.root = this.rootView;
        this.bottomRightLine = ViewFinder.require(rootView, R.id.bottom_right_line);
        this.customIcon = ViewFinder.require(rootView, R.id.custom_icon);
        this.customText = ViewFinder.require(rootView, R.id.custom_text);
        this.sensorStatusTv = ViewFinder.require(rootView, R.id.sensorStatusTv);
        this.statusIcon = ViewFinder.require(rootView, R.id.statusIcon);
        this.topLeftLine = ViewFinder.require(rootView, R.id.top_left_line);
        this.bottomLine = this.bottomRightLine;
        this.iconIv = this.customIcon;
        this.textTv = this.customText;
        this.sensorStatusIv = this.statusIcon;
        this.topLine = this.topLeftLine;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static ImagePairBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static ImagePairBinding bind(View rootView) {
        return new ImagePairBinding(rootView);
    }
}
