/*
 * A selectable option card that inflates a layout holding a radio button and title, subtitle,
 * price, yearly and offer text views. Initial texts and the checked state come from XML
 * attributes. The btnIsSelected flag drives refreshColors, which picks the text colors, radio tint
 * and background. selectExclusively clears the flag on every sibling card under the same parent,
 * which gives single-choice behaviour across separate views. Clicks on the radio button and on the
 * card itself go to RadioClickListener instances, and onCustomClick holds a callback set and read
 * through its accessors.
 */
package com.gardevex.antitheftalarm.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alarm.PrefsManager;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

public final class CustomRadioButton extends ConstraintLayout {
    /**
     * Value compared against darkMode in refreshColors. Unselected cards switch to black text only
     * when darkMode equals this value.
     */
    public static final int DEFAULT_MODE = 0;
    public boolean btnIsSelected;
    /**
     * Read from the dark_mode preference once in the constructor, so refreshColors uses that value
     * for the whole life of the view.
     */
    public final int darkMode;
    public Function0 onCustomClick;
    public final RadioButton radioButton;
    public final TextView subtitleTextView;
    public final TextView titleTextView;

    public final TextView offerTextView;
    public final TextView priceTextView;
    public final TextView yearlyTextView;


    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflating into this view must come first, because each findViewById below looks up a
        // child of that layout.
        View.inflate(context, R.layout.custom_radio_button, this);

        View findViewById = findViewById(R.id.radio_button);
        this.radioButton = (RadioButton) findViewById;
        View findViewById2 = findViewById(R.id.title_text_view);
        this.titleTextView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.subtitle_text_view);
        this.subtitleTextView = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.price_text_view);
        this.priceTextView = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.yearly_text_view);
        this.yearlyTextView = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.offerTv);
        this.offerTextView = (TextView) findViewById6;

        // This must run before setBtnIsSelected below, because that call runs refreshColors, which
        // reads darkMode. Read any earlier, the final int would still hold its default 0.
        this.darkMode = PrefsManager.INSTANCE.getIntPref(context, DEFAULT_MODE, "dark_mode");

        // Indices are positions in R.styleable.CustomRadioButton. An absent string attribute gives
        // null, which leaves that text empty.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioButton);
        this.radioButton.setText(attributes.getString(3));
        this.titleTextView.setText(attributes.getString(5));
        this.subtitleTextView.setText(attributes.getString(4));
        this.priceTextView.setText(attributes.getString(1));
        this.yearlyTextView.setText(attributes.getString(6));
        this.offerTextView.setText(attributes.getString(2));

        // The checked flag defaults to false. setBtnIsSelected keeps btnIsSelected in step with
        // the radio button and paints the colors and background right away.
        boolean radioChecked = attributes.getBoolean(0, false);
        this.radioButton.setChecked(radioChecked);
        this.setBtnIsSelected(radioChecked);
        attributes.recycle();

        this.radioButton.setOnClickListener(new RadioClickListener(this, 0));

        this.setOnClickListener(new RadioClickListener(this, 1));
    }

    public final Function0 getOnCustomClick() {
        return this.onCustomClick;
    }

    /**
     * Sets white on the title, subtitle, yearly and price text and on the radio tint first. It
     * then overrides them with black only when the card is unselected and darkMode equals
     * DEFAULT_MODE. For example, an unselected card with darkMode 0 gets black text, while a
     * selected card, or any card with another darkMode value, keeps white text. offerTextView is
     * never recolored here.
     */
    public final void refreshColors() {
        this.titleTextView.setTextColor(this.getResources().getColor(R.color.white_color));
        this.subtitleTextView.setTextColor(this.getResources().getColor(R.color.white_color));
        this.yearlyTextView.setTextColor(this.getResources().getColor(R.color.white_color));
        this.priceTextView.setTextColor(this.getResources().getColor(R.color.white_color));
        ColorStateList stateList = ContextCompat.getColorStateList(this.getContext(), R.color.white_color);
        this.radioButton.setButtonTintList(stateList);

        if (!this.btnIsSelected && this.darkMode == DEFAULT_MODE) {
            this.titleTextView.setTextColor(this.getResources().getColor(R.color.black));
            this.subtitleTextView.setTextColor(this.getResources().getColor(R.color.black));
            this.yearlyTextView.setTextColor(this.getResources().getColor(R.color.black));
            this.priceTextView.setTextColor(this.getResources().getColor(R.color.black));
            stateList = ContextCompat.getColorStateList(this.getContext(), R.color.black);
            this.radioButton.setButtonTintList(stateList);
        }

        // The background follows the selection flag alone, whatever the darkMode value.
        Drawable background;
        if (this.btnIsSelected) {
            background = ContextCompat.getDrawable(this.getContext(), R.drawable.bg_radio_btn_selected);
        } else {
            background = ContextCompat.getDrawable(this.getContext(), R.drawable.bg_radio_btn_unselected);
        }
        this.setBackground(background);
    }

    // Checks this button and unchecks every sibling CustomRadioButton in the same parent.
    public final void selectExclusively() {
        // Only a ViewGroup parent is scanned. A detached card, whose parent is null, changes no
        // checked state and only repaints itself at the end.
        Object parent = this.getParent();
        ViewGroup parentView = null;
        if (parent instanceof ViewGroup) {
            parentView = (ViewGroup) parent;
        }

        if (parentView != null) {
            int childCount = parentView.getChildCount();
            // Only direct children of the parent are visited, so cards nested inside another
            // container are left alone, and children that are not CustomRadioButton are skipped.
            for (int i = 0; i < childCount; i++) {
                View child = parentView.getChildAt(i);
                Object currentRadioView = null;
                if (child instanceof CustomRadioButton) {
                    currentRadioView = (CustomRadioButton) child;
                }

                if (currentRadioView != null) {
                    // View does not override equals, so this is an identity check that picks out
                    // the card being selected.
                    boolean isCurrentRadioViewAlreadySelected = currentRadioView.equals(this);
                    RadioButton radioBtn = ((CustomRadioButton) currentRadioView).radioButton;

                    if (isCurrentRadioViewAlreadySelected) {
                        radioBtn.setChecked(true);
                        ((CustomRadioButton) currentRadioView).setBtnIsSelected(true);
                    } else {
                        radioBtn.setChecked(false);
                        ((CustomRadioButton) currentRadioView).setBtnIsSelected(false);
                    }

                    ((CustomRadioButton) currentRadioView).refreshColors();
                }
            }
        }
        this.refreshColors();
    }

    /**
     * Updates the flag and repaints at once. It does not change the radio button's checked state,
     * so callers set that themselves, as the constructor and selectExclusively do.
     */
    public final void setBtnIsSelected(boolean isSelected) {
        this.btnIsSelected = isSelected;
        this.refreshColors();
    }

    /**
     * A null argument is ignored and keeps the current offer text. The price, radio, subtitle,
     * title and yearly setters below follow the same rule.
     */
    public final void setOfferPrice(String text) {
        if (text != null) {
            this.offerTextView.setText(text);
        }
    }

    public final void setOfferPriceBasedOnFlag(boolean variableBoolean) {
        TextView textView = this.offerTextView;

        if (variableBoolean) {
            textView.setText(this.getResources().getString(R.string.start_free_trial));
        } else {
            textView.setText(this.getResources().getString(R.string.start_free_trial));
        }
    }

    /**
     * Stores the callback without invoking it, and passing null clears it.
     */
    public final void setOnCustomClick(Function0 callback) {
        this.onCustomClick = callback;
    }

    public final void setPrice(String text) {
        if (text != null) {
            this.priceTextView.setText(text);
        }
    }

    public final void setRadioButtonText(String text) {
        if (text != null) {
            this.radioButton.setText(text);
        }
    }

    public final void setSubtitle(String text) {
        if (text != null) {
            this.subtitleTextView.setText(text);
        }
    }

    public final void setTitle(String text) {
        if (text != null) {
            this.titleTextView.setText(text);
        }
    }

    public final void setYearlyPrice(String text) {
        if (text != null) {
            this.yearlyTextView.setText(text);
        }
    }

    public final boolean getBtnIsSelected() {
        return this.btnIsSelected;
    }
}
