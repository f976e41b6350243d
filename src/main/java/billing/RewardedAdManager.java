package billing;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * State of the one rewarded ad that unlocks a blurred intruder selfie: the loaded ad (single use),
 * whether a load is in flight, whether the shown ad granted its reward, and whether the current
 * load is a silent preload. The handler posts the delayed show on the main thread.
 */
public final class RewardedAdManager {
    public static RewardedAd rewardedAd;
    public static boolean isLoading;
    public static boolean rewardEarned;
    public static boolean isSilentLoad;
    public static Handler handler = new Handler(Looper.getMainLooper());
}
