/*
 * Loads and shows an AdColony rewarded video for the single zone named in the ad data. load first
 * checks that the three AdColony activities are available. It then configures AdColony with the
 * app and zone ids and registers an availability listener and a reward listener. Finally it builds
 * the video ad with a listener for start and finish events. The start, finish and availability
 * callbacks are moved onto the UI thread of the activity passed to load before they reach the base
 * class's notify methods. show relies on an earlier load with an Activity, because it uses the
 * video ad built there.
 */
package com.brarotra.sdk.internal.common.ads.rewarded.adcolony;

import android.app.Activity;
import android.content.Context;

import com.brarotra.sdk.internal.common.ads.rewarded.RewardedAdBase;
import com.brarotra.sdk.internal.common.ads.rewarded.RewardedAdListener;
import com.brarotra.sdk.internal.server.request.impl.data.ad.video.AdcolonyRewardedVideoAdData;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

public class AdcolonyRewardedAd extends RewardedAdBase<AdcolonyRewardedVideoAdData> {

    private AdColonyV4VCAd videoAd;
    private AdColonyV4VCListener rewardListener;
    private AdColonyAdAvailabilityListener availabilityListener;

    public AdcolonyRewardedAd(AdcolonyRewardedVideoAdData data, RewardedAdListener listener) {
        super(data, listener);
    }

    @Override
    public String getDescription() {
        return "Adcolony " + adData.toString();
    }

    @Override
    public void load(Context context) {
        // Silently skip when the AdColony activities are not available
        if (!isActivityAvailable(context, "com.jirbo.adcolony.AdColonyOverlay")
                || !isActivityAvailable(context, "com.jirbo.adcolony.AdColonyFullscreen")
                || !isActivityAvailable(context, "com.jirbo.adcolony.AdColonyBrowser")) {
            // When this returns early, the listener receives neither onLoaded nor onFailed.
            return;
        }
        // AdColony is configured with an Activity, so any other context fails at once through the
        // else branch.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            AdColony.configure(activity, "BraroTraSdk 1.7.3", adData.appId, new String[]{adData.zoneId});
            rewardListener = new AdColonyV4VCListener() {
                @Override
                public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
                    // Only a successful reward reaches the listener. onReward runs whether or not
                    // the reward succeeded.
                    if (reward.success()) {
                        notifyRewarded();
                    }
                    onReward();
                }
            };
            availabilityListener = new AdColonyAdAvailabilityListener() {
                @Override
                public void onAdColonyAdAvailabilityChange(final boolean available, final String zoneId) {
                    // This switches to the activity's UI thread, so the loaded and failed flags
                    // and the listener are used on that thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Availability listeners receive changes for every zone, so only this
                            // zone's changes count. An unavailable change after a load is
                            // swallowed by notifyFailed's guard.
                            if (adData.zoneId.equals(zoneId)) {
                                if (available)
                                    notifyLoaded();
                                else
                                    notifyFailed(zoneId);
                            }
                        }
                    });
                }
            };
            AdColony.addAdAvailabilityListener(availabilityListener);
            AdColony.addV4VCListener(rewardListener);
            videoAd = new AdColonyV4VCAd(adData.zoneId).withListener(new AdColonyAdListener() {
                @Override
                public void onAdColonyAdStarted(AdColonyAd ad) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A start event reports both started and playing, in that order.
                            notifyStarted();
                            notifyPlaying();
                        }
                    });
                }

                @Override
                public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyFinished();
                        }
                    });
                }
            });
            // An ad that is already ready is reported as loaded here. A later available change for
            // the zone is then ignored by notifyLoaded's guard.
            if (videoAd.isReady()) {
                notifyLoaded();
            }
        } else {
            notifyFailed("Your context is not Activity");
        }
    }

    @Override
    public void destroy() {
        onReward();
    }

    @Override
    public void show(Context context) {
        super.show(context);
        // videoAd is set only in load's Activity branch, after the availability checks pass.
        videoAd.show();
    }

    private void onReward() {
    }
}
