/*
 * Loads and shows an Amazon interstitial. load sets the app key, creates the ad with a listener
 * and starts loading. The listener maps load results to loaded or failed and a dismiss to closed.
 * showAd shows the ad and then reports it as displayed.
 */
package com.brarotra.sdk.internal.common.ads.base.adapters;

import android.content.Context;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.brarotra.sdk.internal.common.ads.base.AbstractAdAdapter;
import com.brarotra.sdk.internal.common.ads.base.AdLifecycleListener;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.AmazonInterstitialAdData;

public class AmazonInterstitialAdapter extends AbstractAdAdapter<AmazonInterstitialAdData> {

    private InterstitialAd interstitialAd;

    public AmazonInterstitialAdapter(AmazonInterstitialAdData adData, AdLifecycleListener listener) {
        super(adData, listener);
    }

    @Override
    public String getDescription() {
        return "Amazon " + adData.toString();
    }

    @Override
    public void load(Context context) {
        // setAppKey is a static call, so the key is set again on every load, for the whole
        // library.
        AdRegistration.setAppKey(adData.appKey);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setListener(new AdListener() {

            // Collapse and expand events are ignored; only dismiss and the two load results reach
            // the lifecycle listener.
            @Override
            public void onAdCollapsed(Ad ad) {

            }

            @Override
            public void onAdDismissed(Ad ad) {
                notifyClosed();
            }

            @Override
            public void onAdExpanded(Ad ad) {

            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError error) {
                // A null error still fails the load, with the reason "EMPTY".
                String reason = error != null ? error.getMessage() : "EMPTY";
                notifyFailed(reason);
            }

            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                notifyLoaded();
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void showAd(Context context) {
        super.showAd(context);
        interstitialAd.showAd();
        // Displayed is reported here as soon as showAd returns, not from a listener callback.
        // interstitialAd must already have been created by load.
        notifyDisplayed();
    }
}
