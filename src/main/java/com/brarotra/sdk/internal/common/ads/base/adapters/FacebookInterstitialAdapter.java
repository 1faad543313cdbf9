/*
 * Loads and shows a Facebook Audience Network interstitial for one placement id. On API levels
 * below 11, load fails at once. Otherwise, if the ad activity check passes, it creates the ad with
 * a listener and starts loading. The listener maps click, load, error, dismiss and display to
 * lifecycle events. destroy releases the ad only when load created one.
 */
package com.brarotra.sdk.internal.common.ads.base.adapters;

import android.content.Context;
import android.os.Build;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brarotra.sdk.internal.common.ads.base.AbstractAdAdapter;
import com.brarotra.sdk.internal.common.ads.base.AdLifecycleListener;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.FacebookInterstitialAdData;

public class FacebookInterstitialAdapter extends AbstractAdAdapter<FacebookInterstitialAdData> {
    /**
     * Null until load passes both the API level check and the activity check; showAd calls show on
     * it without a null check.
     */
    InterstitialAd interstitialAd;

    public FacebookInterstitialAdapter(FacebookInterstitialAdData adData, AdLifecycleListener listener) {
        super(adData, listener);
    }

    @Override
    public String getDescription() {
        return "Facebook " + adData.toString();
    }

    @Override
    public void load(Context context) {
        // On API level 10 or lower the load fails here and no ad object is created.
        if (Build.VERSION.SDK_INT < 11) {
            notifyFailed("Facebook Audience Network requires sdk >= 11");
        } else {
            // A failed activity check returns without reporting a load or a failure.
            if (!isActivityAvailable(context, "com.facebook.ads.InterstitialAdActivity")) {
                return;
            }
            interstitialAd = new InterstitialAd(context, adData.placementId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    notifyClicked();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    notifyLoaded();
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // A null error fails the load with "EMPTY"; otherwise the error's message is
                    // the reason.
                    String reason = error != null ? error.getErrorMessage() : "EMPTY";
                    notifyFailed(reason);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    notifyClosed();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    notifyDisplayed();
                }
            });
            interstitialAd.loadAd();
        }
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void showAd(Context context) {
        super.showAd(context);
        interstitialAd.show();
    }
}
