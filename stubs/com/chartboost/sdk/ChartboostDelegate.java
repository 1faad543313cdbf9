// Stand-in for the Chartboost SDK: the delegate that hears Chartboost's events; each does nothing
// until overridden.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public class ChartboostDelegate {
    public void didCacheInterstitial(String location) {}
    public void didCacheRewardedVideo(String location) {}
    public void didClickInterstitial(String location) {}
    public void didClickRewardedVideo(String location) {}
    public void didCloseInterstitial(String location) {}
    public void didCloseRewardedVideo(String location) {}
    public void didDismissInterstitial(String location) {}
    public void didDismissRewardedVideo(String location) {}
    public void didDisplayInterstitial(String location) {}
    public void didDisplayRewardedVideo(String location) {}
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {}
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}
}
