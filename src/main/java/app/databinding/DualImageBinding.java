package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Same shape as ImagePairBinding: four images and two labels, with no root reference.
 */
public final class DualImageBinding {
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;

    /**
     * Images three and four follow the two texts in the argument list.
     */
    public DualImageBinding(
            @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour
    ) {
        this.imageFour = imageFour;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

}
