/*
 * A compound row view that shows an icon, a label, an optional status text and a status image,
 * plus tints for a top and a bottom line image. The constructor reads its styled attributes once
 * and feeds them through the same public setters that callers use later, so XML and code configure
 * the row the same way. Every setter reaches the child views through a lazily created
 * ImagePairBinding. sensorTag is a free string read from XML that callers can read or replace.
 */
package com.gardevex.antitheftalarm.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import app.alarm.UiHelpers;

import app.startup.ActionHandler;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import com.bumptech.glide.Glide;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;

import app.databinding.ImagePairBinding;

import kotlin.LazyKt;


public final class CustomItemView extends ConstraintLayout {
    /**
     * Kotlin lazy holder for the ImagePairBinding. Its ActionHandler initializer runs on the first
     * getValue() call, so the binding is built the first time getBinding is used, during the
     * constructor's first setter call.
     */
    public final Lazy binding$delegate;
    public String sensorTag;

    public CustomItemView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        this.binding$delegate = LazyKt.lazy(new ActionHandler(3, context, this));

        // Indices are positions in R.styleable.CustomItemView. Every value is read before recycle(),
        // because the TypedArray cannot be used after it is recycled.
        TypedArray attributes = context.obtainStyledAttributes(attr, R.styleable.CustomItemView, 0, 0);
        Drawable iconRes = attributes.getDrawable(1);
        String text = attributes.getString(2);
        String statusText = attributes.getString(4);
        attributes.getDrawable(3);
        // An absent color attribute yields 0, which is fully transparent. Unlike the null icon and
        // strings, that value is not skipped and is still applied as a tint below.
        int topLineTint = attributes.getColor(6, 0);
        int bottomLineTint = attributes.getColor(0, 0);
        this.sensorTag = attributes.getString(5);
        attributes.recycle();


        // The null checks leave the child views as they are for any icon or string left out of the
        // XML.
        if (iconRes != null) {
            setIcon(iconRes);
        }
        if (text != null) {
            setText(text);
        }
        if (statusText != null) {
            setStatusText(statusText);
        }

        setTopLineTint(topLineTint);
        setBottomLineTint(bottomLineTint);
    }

    private final ImagePairBinding getBinding() {
        return (ImagePairBinding) this.binding$delegate.getValue();
    }

    /**
     * Hands the status text view to UiHelpers.makeInvisible without clearing its text, so a later
     * setStatusText both shows the view again and replaces the text.
     */
    public final void clearStatusText() {
        TextView sensorStatusTv = this.getBinding().sensorStatusTv;
        UiHelpers.makeInvisible(sensorStatusTv);
    }

    /**
     * Loads the given drawable into the status image first. When activateDetection is true, it
     * then tints that view and loads ic_sensor_status into the same view, and Glide's newer
     * request for a target replaces the earlier one. The tint set here stays in place on later
     * calls with false.
     */
    public final void loadIcon(Drawable icon, boolean activateDetection) {
        Glide.with(this.getContext()).load(icon)
                .into(this.getBinding().sensorStatusIv);

        if (activateDetection) {
            int color = ContextCompat.getColor(this.getContext(), R.color.activate_detection_animation_color);
            ImageViewCompat.setImageTintList(this.getBinding().sensorStatusIv, ColorStateList.valueOf(color));
            Glide.with(this.getContext()).load(R.drawable.ic_sensor_status)
                    .into(this.getBinding().sensorStatusIv);
        }
    }

    public final void setBottomLineTint(int color) {
        ImageViewCompat.setImageTintList(this.getBinding().bottomLine, ColorStateList.valueOf(color));
    }

    public final void setIcon(Drawable iconRes) {
        Glide.with(this.getContext()).load(iconRes)
                .into(this.getBinding().iconIv);
    }

    /**
     * Shows the status view before setting its text, which undoes an earlier clearStatusText.
     */
    public final void setStatusText(String text) {
        TextView sensorStatusTv = this.getBinding().sensorStatusTv;
        UiHelpers.makeVisible(sensorStatusTv);

        getBinding().sensorStatusTv.setText(text);
    }

    public final void setText(String text) {
        getBinding().textTv.setText(text);
    }

    public final void setTopLineTint(int color) {
        ImageViewCompat.setImageTintList(this.getBinding().topLine, ColorStateList.valueOf(color));
    }

    public final String getSensorTag() {
        return this.sensorTag;
    }

    public final void setSensorTag(String tag) {
        this.sensorTag = tag;
    }
}
