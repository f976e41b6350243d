/*
 * Groups the views of a ConstraintLayout-rooted screen into final public fields that the
 * constructor sets once, and getRoot returns that root for the ViewBinding contract. includedBar
 * is a nested KeypadBinding rather than a view, so the views of that included part are reached
 * through it.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class HomeScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView actionIcon;

    public final TextView buttonText;

    public final ConstraintLayout contentGroup;

    public final LinearLayout contentLayout;

    public final ImageView endIcon;

    /**
     * A ConstraintLayout Group is a helper, not a container: it refers to other views by id, and
     * setting its visibility changes those views.
     */
    public final Group footerGroup;

    public final TextView footerText;

    public final ImageView iconImage;

    public final KeypadBinding includedBar;

    public final EditText inputField;

    public final ImageView leftIcon;

    public final TextView messageText;

    public final ImageView rightIcon;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Arguments are stored in the order given. With five ImageViews and five TextViews among the
     * parameters, passing them in field-declaration order would still compile and bind the wrong
     * views.
     */
    public HomeScreenBinding(ConstraintLayout rootView, ImageView actionIcon, TextView buttonText,
            TextView subtitleText, ImageView iconImage, ImageView leftIcon, ImageView rightIcon,
            ImageView endIcon, LinearLayout contentLayout, Group footerGroup, KeypadBinding includedBar,
            EditText inputField, TextView titleText, TextView footerText, ConstraintLayout contentGroup,
            TextView messageText) {
        this.rootLayout = rootView;
        this.actionIcon = actionIcon;
        this.buttonText = buttonText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.endIcon = endIcon;
        this.contentLayout = contentLayout;
        this.footerGroup = footerGroup;
        this.includedBar = includedBar;
        this.inputField = inputField;
        this.titleText = titleText;
        this.footerText = footerText;
        this.contentGroup = contentGroup;
        this.messageText = messageText;
    }

    /**
     * Returns the ConstraintLayout passed as rootView, typed so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
