// Stand-in for the AdColony SDK, which is not served from Maven Central. No ad is ever filled or
// shown.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        // This always returns false, which AdColony uses to report a failed configure call.
        return false;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        return false;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        return false;
    }
}
