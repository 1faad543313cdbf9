/*
 * Loads an AdColony video interstitial for one zone and turns its callbacks into lifecycle events.
 * load needs an Activity: it configures AdColony with the app and zone ids, then registers an
 * availability listener. It then builds the video ad with a listener for start and finish. showAd
 * plays that ad. Every AdColony callback is posted to the Activity's UI thread before a notify
 * method runs.
 */
package com.brarotra.sdk.internal.common.ads.base.adapters;

import android.app.Activity;
import android.content.Context;

import com.brarotra.sdk.internal.common.ads.base.AbstractAdAdapter;
import com.brarotra.sdk.internal.common.ads.base.AdLifecycleListener;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.AdcolonyInterstitialAdData;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

public class AdcolonyInterstitialAdapter extends AbstractAdAdapter<AdcolonyInterstitialAdData> {

    /**
     * Set when the zone first becomes available; after that, further availability changes are
     * ignored.
     */
    private boolean available = false;
    private AdColonyAdAvailabilityListener availabilityListener;
    private AdColonyVideoAd videoAd;

    public AdcolonyInterstitialAdapter(AdcolonyInterstitialAdData adData, AdLifecycleListener listener) {
        super(adData, listener);
    }

    @Override
    public String getDescription() {
        return "Adcolony " + adData.toString();
    }

    @Override
    public void load(final Context context) {
        // If any of the three AdColony activities is unavailable, load returns without reporting a
        // load or a failure.
        if (!isActivityAvailable(context, "com.jirbo.adcolony.AdColonyOverlay") ||
            !isActivityAvailable(context, "com.jirbo.adcolony.AdColonyFullscreen") ||
            !isActivityAvailable(context, "com.jirbo.adcolony.AdColonyBrowser")) {
            return;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            AdColony.configure(
                    activity,
                    "BraroTraSdk 1.7.3",
                    adData.appId,
                    new String[]{adData.zoneId}
            );
            availabilityListener = new AdColonyAdAvailabilityListener() {
                @Override
                public void onAdColonyAdAvailabilityChange(final boolean available, final String zoneId) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only changes for this adapter's zone count. An unavailable report
                            // fails the load with the zone id as the reason, but the base class
                            // drops that failure if a load was already reported.
                            if (adData.zoneId.equals(zoneId) && !AdcolonyInterstitialAdapter.this.available) {
                                if (available) {
                                    AdcolonyInterstitialAdapter.this.available = true;
                                    notifyLoaded();
                                } else {
                                    notifyFailed(zoneId);
                                }
                            }
                        }
                    });
                }
            };
            AdColony.addAdAvailabilityListener(availabilityListener);
            // A finished attempt maps to closed and a started ad maps to displayed; this adapter
            // reports no click events.
            videoAd = new AdColonyVideoAd(adData.zoneId).withListener(new AdColonyAdListener() {
                @Override
                public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyClosed();
                        }
                    });
                }

                @Override
                public void onAdColonyAdStarted(AdColonyAd ad) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDisplayed();
                        }
                    });
                }
            });
            // An ad that is already cached is reported as loaded right away. If the availability
            // listener later reports the same zone, the base class drops that second load.
            if (videoAd.isReady()) {
                notifyLoaded();
            }
        } else {
            // Only the Activity branch configures AdColony, so any other context fails the load at
            // once.
            notifyFailed("Your context is not Activity");
        }
    }

    @Override
    public void destroy() {
        release();
    }

    @Override
    public void showAd(Context context) {
        super.showAd(context);
        // videoAd is set only on load's Activity branch, so load must have reached that branch
        // before showAd is called.
        videoAd.show();
    }

    private void release() {

    }
}
