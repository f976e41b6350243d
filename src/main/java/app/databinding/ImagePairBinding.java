/*
 * Holds six views of one card item under generic names and again, as aliases, under the names
 * CustomItemView reads. It matches the card-2 holder except that the second text is exposed as
 * sensorStatusTv. Nothing is looked up here.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImagePairBinding {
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

    // The names CustomItemView reads, by the views of custom_card_layout.
    public final ImageView bottomLine;
    public final ImageView iconIv;
    public final TextView textTv;
    public final TextView sensorStatusTv;
    public final ImageView sensorStatusIv;
    public final ImageView topLine;

    /**
     * Arguments run image, image, text, text, image, image, so two same-typed arguments can be
     * swapped without a compile error. For example, swapping imageOne and imageTwo would exchange
     * bottomLine and iconIv.
     */
    public ImagePairBinding(
            @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour
    ) {
        this.imageFour = imageFour;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.bottomLine = imageOne;
        this.iconIv = imageTwo;
        this.textTv = textOne;
        this.sensorStatusTv = textTwo;
        this.sensorStatusIv = imageThree;
        this.topLine = imageFour;
    }

}
