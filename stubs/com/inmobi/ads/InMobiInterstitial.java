// Stand-in for the InMobi SDK: an interstitial of one placement that loads once the SDK is
// initialised and the placement id is non-empty (else reports an InMobiAdRequestStatus), and on
// show reports displayed and then dismissed, as if the user closed it. No network, no screens.
package com.inmobi.ads;

import android.content.Context;

import java.util.Map;

public class InMobiInterstitial {

    private final String placementId;
    private final InterstitialAdListener listener;

    public InMobiInterstitial(Context context, String placementId, InterstitialAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        if (!InMobiSdk.initialized) {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus("SDK not initialised"));
        } else if (placementId.isEmpty()) {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No placement id"));
        } else {
            listener.onAdLoadSucceeded(this);
        }
    }

    /**
     * Displayed and dismissed both fire before this returns; the real SDK reports dismissal only
     * when the user closes the ad.
     */
    public void show() {
        listener.onAdDisplayed(this);
        listener.onAdDismissed(this);
    }

    public interface InterstitialAdListener {
        void onAdLoadSucceeded(InMobiInterstitial ad);
        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);
        void onAdDisplayed(InMobiInterstitial ad);
        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);
        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);
        void onUserLeftApplication(InMobiInterstitial ad);
        void onAdDismissed(InMobiInterstitial ad);
    }
}
