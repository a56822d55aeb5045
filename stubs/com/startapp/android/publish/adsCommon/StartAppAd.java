// Stand-in for the StartApp SDK, which is not served from Maven Central. No ad is ever filled or
// shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public boolean showAd() {
        return false;
    }

    public void onBackPressed() {
    }
}
