// Stand-in for Facebook's Audience Network SDK, which no registry serves: an interstitial of one
// placement that loads when the placement id is non-empty (else reports an AdError) and on show
// reports displayed and then dismissed, as if the user closed it. No network, no screens.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId.isEmpty()) {
            listener.onError(this, new AdError("No placement id"));
        } else {
            listener.onAdLoaded(this);
        }
    }

    /**
     * Both listener calls fire before this returns, whereas the real ad stays on screen until the
     * user closes it.
     */
    public void show() {
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
    }
}
