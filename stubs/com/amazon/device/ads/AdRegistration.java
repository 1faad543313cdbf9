// Stand-in for Amazon's mobile ads SDK, which no registry serves: holds the app key that the
// interstitial ads load with.
package com.amazon.device.ads;

public class AdRegistration {

    static String appKey;

    public static void setAppKey(String appKey) {
        AdRegistration.appKey = appKey;
    }
}
