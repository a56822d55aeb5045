// Stand-in for the Google Mobile Ads SDK (AdMob), which is not served from Maven Central. No ad is
// ever filled or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
