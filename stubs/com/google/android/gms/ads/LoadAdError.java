// Stand-in for the AdMob SDK (not served): LoadAdError, why an ad load failed.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** AdRequest.ERROR_CODE_NETWORK_ERROR of the SDK. */
    static final int NETWORK_ERROR = 2;

    private final AdError cause;

    public LoadAdError(int code, String message, String domain, AdError cause) {
        super(code, message, domain);
        this.cause = cause;
    }

    /** The failure of a request made while the device is offline. */
    public static LoadAdError offline() {
        return new LoadAdError(NETWORK_ERROR, "Network error: the device is offline.", DOMAIN, null);
    }

    public AdError getCause() {
        return cause;
    }
}
