package app.telemetry;

// Members moved out of AdViewStyler unchanged: leftovers of an ad-service library that the app
// never calls (AdService, DisplayUnit, DebouncedClickListener/AdServiceProvider are not in the repo).
// This file stays out of the build.

public final class AdViewStylerLeftovers implements DebouncedClickListener, AdServiceProvider {
    public static AdViewStyler cachedInstance;

    public static final float tenDpToPixels(View view) {
        int unit = DisplayUnit.current;
        Integer integer = 10;
        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        return d_2.h0(integer, displayMetrics);
    }

    /**
     * Only the context of the call that creates the AdService is used. Later calls return the same
     * instance and ignore their context.
     */
    public AdService getAdInstance(Context context) {
        f_2.f(context, "context");
        AdService service = AdService.instance;
        if (service == null) {
            synchronized (this) {
                // Re-read under the lock, so a thread that waited here reuses the instance stored
                // by the thread before it instead of building another.
                service = AdService.instance;
                if (service == null) {
                    AdService created = new AdService(context, AdService.defaultConfig);
                    AdService.instance = created;
                    service = created;
                }
            }
        }
        return service;
    }
}
