// Stand-in for the Google Mobile Ads SDK (AdMob), which is not served from Maven Central. The
// stand-in never loads an ad, so onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
