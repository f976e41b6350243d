/*
 * A compound row view with an icon, a heading, a body text, a status image and two tinted line
 * images, reached through a lazily created DualImageBinding. Its setters are private, so the
 * heading, text, icon and line tints come only from XML attributes at construction, and loadIcon
 * is the one way to change the view afterwards. Only attributes present in the XML reach the text
 * and icon setters, while both tints are applied in every case.
 */
package com.gardevex.antitheftalarm.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import app.startup.ActionHandler;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import com.bumptech.glide.Glide;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;

import app.databinding.DualImageBinding;

import kotlin.LazyKt;


public final class CustomItemView2 extends ConstraintLayout {
    /**
     * Lazy holder whose ActionHandler initializer builds the DualImageBinding on the first
     * getBinding call.
     */
    public final Lazy binding$delegate;

    public CustomItemView2(Context context, AttributeSet attr) {
        super(context, attr, 0);
        this.binding$delegate = LazyKt.lazy(new ActionHandler(4, context, this));

        // Indices are positions in R.styleable.CustomItemView2. All values are read before
        // recycle(), which must come before any other use of the array.
        TypedArray attributes = context.obtainStyledAttributes(attr, R.styleable.CustomItemView2, 0, 0);
        Drawable imageUrl = attributes.getDrawable(1);
        String headingText = attributes.getString(3);
        String text = attributes.getString(2);
        // Absent colors default to 0, a fully transparent value, and setTopLineTint and
        // setBottomLineTint still apply it.
        int topLineTint = attributes.getColor(5, 0);
        int bottomLineTint = attributes.getColor(0, 0);
        attributes.recycle();

        if (imageUrl != null) {
            setIcon(imageUrl);
        }
        if (headingText != null) {
            setHeading(headingText);
        }
        if (text != null) {
            setText(text);
        }
        setTopLineTint(topLineTint);
        setBottomLineTint(bottomLineTint);
    }

    private final DualImageBinding getBinding() {
        return (DualImageBinding) this.binding$delegate.getValue();
    }

    private final void setBottomLineTint(int color) {
        ImageViewCompat.setImageTintList(getBinding().bottomLine, ColorStateList.valueOf(color));
    }

    private final void setHeading(String headingText) {
        getBinding().headingTv.setText(headingText);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the heading is 16sp and scales with the user's
        // font size setting.
        getBinding().headingTv.setTextSize(2, 16.0F);
    }

    private final void setIcon(Drawable imageUrl) {
        Glide.with(getContext()).load(imageUrl)
                .into(getBinding().iconIv);
    }

    private final void setText(String text) {
        getBinding().textTv.setText(text);
        // The body text color is looked up from the card_desc_color resource each time text is
        // set, overriding whatever color the layout gave textTv.
        getBinding().textTv.setTextColor(this.getContext().getResources().getColor(R.color.card_desc_color));
    }

    private final void setTopLineTint(int color) {
        ImageViewCompat.setImageTintList(getBinding().topLine, ColorStateList.valueOf(color));
    }

    /**
     * Works in two steps, as CustomItemView.loadIcon does. It loads the icon first; when
     * activateDetection is true, it then tints the view and loads ic_sensor_status into the same
     * view, which replaces the first request. The tint stays on later calls with false.
     */
    public final void loadIcon(Drawable icon, boolean activateDetection) {
        Glide.with(getContext()).load(icon)
                .into(getBinding().sensorStatusIv);

        if (activateDetection) {
            int color = ContextCompat.getColor(this.getContext(), R.color.activate_detection_animation_color);
            ImageViewCompat.setImageTintList(getBinding().sensorStatusIv, ColorStateList.valueOf(color));
            Glide.with(getContext()).load(R.drawable.ic_sensor_status)
                    .into(getBinding().sensorStatusIv);
        }
    }
}
