package com.dorrofen.webcash.BoostCashServices;

import android.content.Context;
import android.provider.Settings;

public class Utils {

    /** The WebCash_API address; the system property webcash.api points it at another server. */
    public static String getApiUrl(String endpoint) {
        // Read on every call, so a later property change takes effect; endpoint is appended as is.
        return System.getProperty("webcash.api", "https://203.0.113.10:8080/WebCash_API/") + endpoint;
    }

    public static String getAndroidDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
