// Stand-in for the AdMob SDK (not served): MobileAds, the SDK's start.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    /** Starts the SDK once per process; later calls find it started. */
    public static synchronized void initialize(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        Log.i("Ads", "Mobile Ads initialized for " + context.getPackageName());
    }
}
