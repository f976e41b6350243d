/*
 * Holds one shared banner AdView and three static flags, all starting false.
 */
package app.ads;

import com.google.android.gms.ads.AdView;

public abstract class BannerState {
    public static AdView adView;
    public static boolean adLoadInProgress = false;
    public static boolean adLoaded = false;
    public static boolean adLoading = false;
}
