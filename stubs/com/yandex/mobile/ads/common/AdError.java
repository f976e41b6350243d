// Stand-in for the Yandex mobile ads SDK (not served): AdError, why a loaded ad could not be shown.
package com.yandex.mobile.ads.common;

public final class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "AdError (description: " + description + ")";
    }
}
