// Stand-in for the Chartboost SDK, which no registry serves: started with an app id and signature,
// it caches an interstitial when both are non-empty (else reports INVALID_CREDENTIALS) and shows it
// as displayed and then closed by the user, all to the delegate. No network, no screens.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

public class Chartboost {

    private static String appId;
    private static String appSignature;
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.appId = appId;
        Chartboost.appSignature = appSignature;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void cacheInterstitial(String location) {
        if (appId.isEmpty() || appSignature.isEmpty()) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INVALID_CREDENTIALS);
        } else {
            delegate.didCacheInterstitial(location);
        }
    }

    /**
     * Both delegate calls run at once, before this returns; the real SDK shows an ad screen and
     * reports closing only when the user dismisses it.
     */
    public static void showInterstitial(String location) {
        delegate.didDisplayInterstitial(location);
        delegate.didCloseInterstitial(location);
    }
}
