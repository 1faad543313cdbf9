/*
 * Loads and shows an InMobi interstitial for one placement id. After the ad activity check, load
 * runs InMobiInitializer. It then creates the interstitial with a listener and calls load on it.
 * showAd calls show on that interstitial. Any interaction counts as a click, while the reward and
 * leave-application callbacks report nothing.
 */
package com.brarotra.sdk.internal.common.ads.base.adapters;

import android.content.Context;

import com.brarotra.sdk.internal.common.ads.banner.base.InMobiInitializer;
import com.brarotra.sdk.internal.common.ads.base.AbstractAdAdapter;
import com.brarotra.sdk.internal.common.ads.base.AdLifecycleListener;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.InMobiInterstitialAdData;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public class InMobiInterstitialAdapter extends AbstractAdAdapter<InMobiInterstitialAdData> {

    /**
     * Set by load only after the activity check passes; showAd calls show on it without a null
     * check, so load must have created it first.
     */
    InMobiInterstitial interstitial;

    public InMobiInterstitialAdapter(InMobiInterstitialAdData adData, AdLifecycleListener listener) {
        super(adData, listener);
    }

    @Override
    public String getDescription() {
        return "InMobi " + adData.toString();
    }

    @Override
    public void load(final Context context) {
        // When the check fails, load returns without reporting a load or a failure, and the
        // interstitial stays null.
        if (!isActivityAvailable(context, "com.inmobi.rendering.InMobiAdActivity")) {
            return;
        }
        // The initializer runs before the interstitial is created, on every load.
        InMobiInitializer.init(context);
        interstitial = new InMobiInterstitial(context, adData.placementId, new InMobiInterstitial.InterstitialAdListener() {
            @Override
            public void onAdDismissed(InMobiInterstitial interstitial) {
                notifyClosed();
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial interstitial) {
                notifyDisplayed();
            }

            // notifyClicked has no once guard, so each interaction callback reaches the listener
            // as a click, whatever the map contains.
            @Override
            public void onAdInteraction(InMobiInterstitial interstitial, Map<Object, Object> objectObjectMap) {
                notifyClicked();
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
                // A null status fails the load with "EMPTY"; otherwise the status message is the
                // reason.
                String reason = status != null ? status.getMessage() : "EMPTY";
                notifyFailed(reason);
            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial interstitial) {
                notifyLoaded();
            }

            // Reward completion and leaving the application are not mapped to any lifecycle event.
            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> objectObjectMap) {

            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial interstitial) {

            }
        });
        interstitial.load();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void showAd(Context context) {
        super.showAd(context);
        interstitial.show();
    }
}
