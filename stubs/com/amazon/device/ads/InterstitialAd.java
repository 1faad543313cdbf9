// Stand-in for Amazon's mobile ads SDK: an interstitial that loads with a non-empty app key (else
// it reports an AdError) and on show reports expanded and then, once the user has closed it (later,
// on the main thread), dismissed. No network, no screens.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before returning, whereas Amazon's loadAd loads asynchronously and returns a
     * boolean.
     */
    public void loadAd() {
        if (AdRegistration.appKey.isEmpty()) {
            listener.onAdFailedToLoad(this, new AdError("No app key"));
        } else {
            listener.onAdLoaded(this, new AdProperties());
        }
    }

    public void showAd() {
        listener.onAdExpanded(this);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdDismissed(this));
    }
}
