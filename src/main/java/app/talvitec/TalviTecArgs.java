/*
 * Navigation directions from the TalviTec list screen to the preview screen, carrying one image
 * path. getArguments stores the path under the imagePath key that
 * PreviewTalviTecFragmentArgs.fromBundle requires. The action id is fixed in the constructor, so
 * every instance leads to the same destination.
 */
package app.talvitec;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import kotlin.jvm.internal.Intrinsics;

public final class TalviTecArgs implements NavDirections {

    public final String imagePath;

    public final int actionId;

    public TalviTecArgs(String str) {
        this.imagePath = str;
        this.actionId = R.id.action_talviTecListFragment_to_previewTalviTecFragment;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TalviTecArgs)) {
            return false;
        }
        TalviTecArgs talviTecArgs = (TalviTecArgs) obj;
        // Intrinsics.areEqual compares the paths by value and accepts null on either side.
        if (!Intrinsics.areEqual(this.imagePath, talviTecArgs.imagePath)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", this.imagePath);
        return bundle;
    }

    public final int hashCode() {
        return this.imagePath.hashCode();
    }

    public final String toString() {
        return "ActionTalviTecListFragmentToPreviewTalviTecFragment(imagePath=" + this.imagePath + ")";
    }
}
