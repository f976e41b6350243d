/*
 * Wraps an inflated permissions dialog layout, resolving its close, continue and per-permission
 * state views once so callers can read them as fields. inflate() builds the view tree and hands it
 * to bind(), which runs the constructor's lookups; bind() alone serves a tree inflated elsewhere.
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
 * View binding of layout permission_dialog_binding2 (name chosen here; the code names no file).
 */
public final class PermissionDialogBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final ImageView btnCancel;
    public final TextView btnContinue;
    public final TextView btnContinueBlue;
    public final TextView btnMicAllow;
    public final TextView btnMicDenied;
    public final TextView btnMicGranted;
    public final TextView btnOverlayAllow;
    public final TextView btnOverlayDenied;
    public final TextView btnOverlayGranted;
    public final TextView deniedText;

    private PermissionDialogBinding2(View rootView) {
        // The cast requires the root to be a ConstraintLayout; any other root type fails here with
        // ClassCastException before any child is looked up.
        this.rootView = (ConstraintLayout) rootView;
        this.root = this.rootView;
        // Lookups run in field order, so if several ids are absent, the error names the first one
        // in this sequence, btnCancel before btnContinue and so on.
        this.btnCancel = ViewFinder.require(rootView, R.id.btnCancel);
        this.btnContinue = ViewFinder.require(rootView, R.id.btnContinue);
        this.btnContinueBlue = ViewFinder.require(rootView, R.id.btnContinueBlue);
        this.btnMicAllow = ViewFinder.require(rootView, R.id.btnMicAllow);
        this.btnMicDenied = ViewFinder.require(rootView, R.id.btnMicDenied);
        this.btnMicGranted = ViewFinder.require(rootView, R.id.btnMicGranted);
        this.btnOverlayAllow = ViewFinder.require(rootView, R.id.btnOverlayAllow);
        this.btnOverlayDenied = ViewFinder.require(rootView, R.id.btnOverlayDenied);
        this.btnOverlayGranted = ViewFinder.require(rootView, R.id.btnOverlayGranted);
        this.deniedText = ViewFinder.require(rootView, R.id.deniedText);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PermissionDialogBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PermissionDialogBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates dialog_sensor_permissions with attachment off, so the parent only supplies
        // layout parameters; attaching is done by hand below, before bind() resolves the children.
        View root = inflater.inflate(R.layout.dialog_sensor_permissions, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static PermissionDialogBinding2 bind(View rootView) {
        return new PermissionDialogBinding2(rootView);
    }
}
