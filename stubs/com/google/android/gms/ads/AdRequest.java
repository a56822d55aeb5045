// Stand-in for the Google Mobile Ads SDK (AdMob), which is not served from Maven Central. A request
// carries nothing and is never filled.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
