// Stand-in for the Facebook Audience Network SDK, which is not served from Maven Central. No ad is
// ever filled or shown.
package com.facebook.ads;

public class AdError {
}
