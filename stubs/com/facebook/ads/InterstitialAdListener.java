// Stand-in for Facebook's Audience Network SDK: hears an interstitial's load, error, display,
// click and dismissal.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);
    void onError(Ad ad, AdError error);
    void onInterstitialDisplayed(Ad ad);
    void onAdClicked(Ad ad);
    void onInterstitialDismissed(Ad ad);
}
