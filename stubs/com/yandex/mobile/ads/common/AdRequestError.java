// Stand-in for the Yandex mobile ads SDK (not served): AdRequestError, why an ad load failed.
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    /** The SDK's code for a network error. */
    private static final int NETWORK_ERROR = 3;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The failure of a request made while the device is offline. */
    public static AdRequestError offline() {
        return new AdRequestError(NETWORK_ERROR, "No connection. Please check your internet connection");
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "AdRequestError (code: " + code + ", description: " + description + ")";
    }
}
