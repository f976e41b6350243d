package app.ads2;

/**
 * Type of the slot MyApplication.appOpenAdManager, which nothing in the app reads or fills.
 */
public interface AdLoadingHelper {
}
