/*
 * Carries the four views every permission sheet shares, plus a variant number. Sheets that build
 * it themselves pass their own views and variant, while inflate builds the microphone form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

/**
 * Views of a permission sheet. The sheets bind it from their own layouts; variant says which:
 * 1 camera, 2 display over apps, 3 Xiaomi display over apps, 4 microphone, 5 post notifications.
 * inflate gives the microphone sheet.
 */
public final class PermissionDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton allowButton;
    public final AppCompatButton cancelButton;
    public final ImageFilterView icon;
    public final TextView privacyText;
    /**
     * Stored as given; the constructor does not check it against the range 1 to 5.
     */
    public final int variant;

    public PermissionDialogBinding(ConstraintLayout root, AppCompatButton allowButton, AppCompatButton cancelButton, ImageFilterView icon, TextView privacyText, int variant) {
        this.root = root;
        this.allowButton = allowButton;
        this.cancelButton = cancelButton;
        this.icon = icon;
        this.privacyText = privacyText;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static PermissionDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no layout parameters to build, and nothing is
        // attached.
        View root = inflater.inflate(R.layout.dialog_microphone_permission, null, false);
        // The root cast runs first. The arguments then run left to right, so the ids are looked up
        // in the order btnAllow, btnCancel, ivIconMicrophone, tvPrivacyStatement, and variant is
        // fixed at 4 to match the microphone layout.
        return new PermissionDialogBinding((ConstraintLayout) root, ViewFinder.require(root, R.id.btnAllow), ViewFinder.require(root, R.id.btnCancel),
                ViewFinder.require(root, R.id.ivIconMicrophone), ViewFinder.require(root, R.id.tvPrivacyStatement), 4);
    }
}
