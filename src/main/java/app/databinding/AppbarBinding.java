/*
 * Wraps the inflated appbar_main tree so screens reach its five child views through final fields.
 * inflate hands the result to bind, which runs the private constructor. The constructor resolves
 * the children by id in declaration order and only then fills the alias fields, so every alias
 * points at a view that has already been resolved.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * View binding of the app bar include appbar_main (the include's own id is given by the including layout). The letter fields are the names some screens read.
 */
public final class AppbarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Same object as rootView; b and h below are two more names for it.
     */
    public final ConstraintLayout root;
    public final ImageView appbarBackBtn;
    public final TextView appbarTitle;
    public final TextView appbarHeadingStart;
    public final View appbarMenuBtn;
    public final ImageView appbarPremiumBtn;
    public final ConstraintLayout b;
    public final ConstraintLayout h;
    public final ImageView c;
    public final TextView d;
    public final TextView title;
    public final TextView headingText;
    public final TextView e;
    public final View f;
    public final ImageView g;

    private AppbarBinding(View rootView) {
        // A root that is not a ConstraintLayout fails here with ClassCastException, before any
        // child lookup.
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        this.appbarBackBtn = ViewFinder.require(rootView, R.id.appbar_back_btn);
        this.appbarTitle = ViewFinder.require(rootView, R.id.appbar_title);
        this.appbarHeadingStart = ViewFinder.require(rootView, R.id.appbar_heading_start);
        this.appbarMenuBtn = ViewFinder.require(rootView, R.id.appbar_menu_btn);
        this.appbarPremiumBtn = ViewFinder.require(rootView, R.id.appbar_premium_btn);
        this.b = this.rootView;
        this.h = this.rootView;
        this.c = this.appbarBackBtn;
        this.d = this.appbarTitle;
        // appbarTitle, d, title and headingText all hold one TextView, so text set through any of
        // them appears in the same place.
        this.title = this.appbarTitle;
        this.headingText = this.appbarTitle;
        this.e = this.appbarHeadingStart;
        this.f = this.appbarMenuBtn;
        this.g = this.appbarPremiumBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AppbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build matching layout parameters without
        // adding the view yet.
        View root = inflater.inflate(R.layout.appbar_main, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static AppbarBinding bind(View rootView) {
        return new AppbarBinding(rootView);
    }
}
