// Stand-in for the AdMob SDK (not served): AdRequest, the request an ad load sends.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
