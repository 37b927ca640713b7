// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (not served by any
// registry): an ad request carries nothing here.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
