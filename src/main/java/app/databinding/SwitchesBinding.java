/*
 * Binds the locked-screen permission layout's three switches under a ConstraintLayout root.
 * inflate inflates it without a parent and looks up the admin, camera and overlay toggles, passing
 * them in as toggleOne, toggleTwo and toggleThree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

public final class SwitchesBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final SwitchCompat toggleOne;
    @NonNull
    public final SwitchCompat toggleThree;

    @NonNull
    public final SwitchCompat toggleTwo;

    public SwitchesBinding(
            @NonNull ConstraintLayout root, @NonNull SwitchCompat toggleOne, @NonNull SwitchCompat toggleTwo, @NonNull SwitchCompat toggleThree
    ) {
        this.root = root;
        this.toggleOne = toggleOne;
        this.toggleThree = toggleThree;
        this.toggleTwo = toggleTwo;
    }


    /** Inflates locked_screen_permissions with no parent; a missing view fails here, naming its id. */
    public static SwitchesBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.locked_screen_permissions, null, false);
        // The root cast is evaluated first, then the lookups run admin, camera, overlay. A layout
        // missing both the camera and overlay toggles is reported for the camera toggle.
        return new SwitchesBinding((ConstraintLayout) rootView, ViewFinder.require(rootView, R.id.btnAdminLayoutToggle),
                ViewFinder.require(rootView, R.id.btnCameraLayoutToggle), ViewFinder.require(rootView, R.id.btnScreenOverlayToggle));
    }
}
