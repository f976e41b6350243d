/*
 * Holds the home screen's isFromSplash argument and rebuilds it from a navigation Bundle. Both
 * action classes that lead to the home screen write this key. The splash action always writes
 * true.
 */
package app.ui.actions2;

import android.os.Bundle;

public final class HomeFragmentArgs implements androidx.navigation.NavArgs {
    public final boolean isFromSplash;

    public HomeFragmentArgs(boolean isFromSplash) {
        this.isFromSplash = isFromSplash;
    }

    public static final HomeFragmentArgs fromBundle(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading, so any parcelled values in the Bundle unparcel
        // with this app's loader.
        bundle.setClassLoader(HomeFragmentArgs.class.getClassLoader());
        boolean isFromSplash;
        // A Bundle without the key gives false. For example, navigating to the home screen without
        // an action's arguments yields isFromSplash false.
        if (bundle.containsKey("isFromSplash")) {
            isFromSplash = bundle.getBoolean("isFromSplash");
        } else {
            isFromSplash = false;
        }
        return new HomeFragmentArgs(isFromSplash);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeFragmentArgs)) {
            return false;
        }
        HomeFragmentArgs homeFragmentArgs = (HomeFragmentArgs) other;
        return this.isFromSplash == homeFragmentArgs.isFromSplash;
    }

    @Override
    public final int hashCode() {
        // This equals Boolean.hashCode: 1231 for true, 1237 for false.
        return this.isFromSplash ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "HomeFragmentArgs(isFromSplash=" + this.isFromSplash + ")";
    }
}
