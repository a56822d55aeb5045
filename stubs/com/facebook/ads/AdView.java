// Stand-in for the Facebook Audience Network SDK, which is not served from Maven Central. No ad is
// ever filled or shown.
// The banner is an empty view that never loads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * This calls no listener method, whereas the SDK reports onAdLoaded or onError.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
