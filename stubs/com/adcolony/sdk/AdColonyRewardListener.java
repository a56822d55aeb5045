// Stand-in for the AdColony SDK, which is not served from Maven Central. No ad is ever filled or
// shown.
package com.adcolony.sdk;

public interface AdColonyRewardListener {

    void onReward(AdColonyReward reward);
}
