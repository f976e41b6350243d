/*
 * Typed navigation argument for the preview screen, holding one required image path. fromBundle
 * reads the imagePath key that TalviTecArgs.getArguments writes. It refuses a bundle where that
 * key is absent or holds null, so an instance built from a bundle never has a null path.
 */
package app.talvitec;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewTalviTecFragmentArgs implements NavArgs {

    public final String imagePath;

    public PreviewTalviTecFragmentArgs(String str) {
        this.imagePath = str;
    }

    public static final PreviewTalviTecFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any value is read because Bundle uses it when
        // unparcelling its contents.
        bundle.setClassLoader(PreviewTalviTecFragmentArgs.class.getClassLoader());
        // A missing key and a key holding null raise different IllegalArgumentException messages,
        // so the log shows which case happened.
        if (bundle.containsKey("imagePath")) {
            String string = bundle.getString("imagePath");
            if (string != null) {
                return new PreviewTalviTecFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"imagePath\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewTalviTecFragmentArgs)) {
            return false;
        }
        PreviewTalviTecFragmentArgs previewTalviTecFragmentArgs = (PreviewTalviTecFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.imagePath, previewTalviTecFragmentArgs.imagePath)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.imagePath.hashCode();
    }

    public final String toString() {
        return "PreviewTalviTecFragmentArgs(imagePath=" + this.imagePath + ")";
    }
}
