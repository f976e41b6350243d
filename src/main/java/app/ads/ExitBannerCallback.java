package app.ads;

import com.google.android.gms.ads.AdView;

/**
 * The exit screen waiting for the AdMob exit banner (MyApplication.exitListener).
 */
public interface ExitBannerCallback {
    void showExitBanner(AdView adView);

    void onExitBannerFailed();
}
