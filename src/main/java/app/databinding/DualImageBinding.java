/*
 * Holds six views of one card item under generic names and again, as aliases to the same objects,
 * under the names CustomItemView2 reads. The constructor does no lookups; whoever builds it
 * supplies the views.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

    // The names CustomItemView2 reads, by the views of custom_card_layout_2.
    public final ImageView bottomLine;
    public final ImageView iconIv;
    public final TextView textTv;
    public final TextView headingTv;
    public final ImageView sensorStatusIv;
    public final ImageView topLine;

    /**
     * Parameter order differs from field order: the two texts come third and fourth, between the
     * second and third images. A swapped pair of same-typed arguments still compiles and silently
     * rebinds the wrong alias, for example bottomLine against iconIv.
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
        this.bottomLine = imageOne;
        this.iconIv = imageTwo;
        this.textTv = textOne;
        this.headingTv = textTwo;
        this.sensorStatusIv = imageThree;
        this.topLine = imageFour;
    }

}
