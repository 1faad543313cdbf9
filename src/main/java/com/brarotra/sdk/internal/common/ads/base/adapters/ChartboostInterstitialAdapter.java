/*
 * Drives a Chartboost interstitial through the library's static API at the fixed location
 * "Default". load needs an Activity. It starts Chartboost with the app id and signature, then
 * replays onCreate, onStart and onResume for that Activity. Next it installs a delegate and caches
 * an interstitial. showAd shows the same location, and destroy calls onDestroy for the stored
 * Activity. The delegate ignores the location it is given, so interstitial and rewarded-video
 * callbacks for any location feed the same lifecycle events.
 */
package com.brarotra.sdk.internal.common.ads.base.adapters;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.brarotra.sdk.internal.common.ads.base.AbstractAdAdapter;
import com.brarotra.sdk.internal.common.ads.base.AdLifecycleListener;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.ChartBoostInterstitialAdData;

public class ChartboostInterstitialAdapter extends AbstractAdAdapter<ChartBoostInterstitialAdData> {

    /**
     * Kept so that destroy passes the same Activity to onDestroy; stays null unless load took the
     * Activity branch.
     */
    Activity activity;

    public ChartboostInterstitialAdapter(ChartBoostInterstitialAdData adData, AdLifecycleListener listener) {
        super(adData, listener);
    }

    @Override
    public String getDescription() {
        return "ChartBoost " + adData.toString();
    }

    @Override
    public void load(Context context) {
        if (!isActivityAvailable(context, "com.chartboost.sdk.CBImpressionActivity")) {
            return;
        }

        if (context instanceof Activity) {
            activity = (Activity) context;
            // Chartboost is started, then its lifecycle calls follow in create, start, resume
            // order, all with the Activity passed to load.
            Chartboost.startWithAppId(activity, adData.appId, adData.appSignature);
            Chartboost.onCreate(activity);
            Chartboost.onStart(activity);
            Chartboost.onResume(activity);
            // setDelegate is static, so this delegate replaces any delegate set earlier in the
            // process.
            Chartboost.setDelegate(new ChartboostDelegate() {
                @Override
                public void didCacheInterstitial(String location) {
                    // Each override calls super first and then maps the event. Interstitial and
                    // rewarded-video variants map the same way, and the base class reports only
                    // the first cache or load failure.
                    super.didCacheInterstitial(location);
                    notifyLoaded();
                }

                @Override
                public void didCacheRewardedVideo(String location) {
                    super.didCacheRewardedVideo(location);
                    notifyLoaded();
                }

                @Override
                public void didClickInterstitial(String location) {
                    super.didClickInterstitial(location);
                    notifyClicked();
                }

                @Override
                public void didClickRewardedVideo(String location) {
                    super.didClickRewardedVideo(location);
                    notifyClicked();
                }

                // Both close and dismiss callbacks report closed, and notifyClosed has no once
                // guard, so each of them reaches the listener.
                @Override
                public void didCloseInterstitial(String location) {
                    super.didCloseInterstitial(location);
                    notifyClosed();
                }

                @Override
                public void didCloseRewardedVideo(String location) {
                    super.didCloseRewardedVideo(location);
                    notifyClosed();
                }

                @Override
                public void didDismissInterstitial(String location) {
                    super.didDismissInterstitial(location);
                    notifyClosed();
                }

                @Override
                public void didDismissRewardedVideo(String location) {
                    super.didDismissRewardedVideo(location);
                    notifyClosed();
                }

                @Override
                public void didDisplayInterstitial(String location) {
                    super.didDisplayInterstitial(location);
                    notifyDisplayed();
                }

                @Override
                public void didDisplayRewardedVideo(String location) {
                    super.didDisplayRewardedVideo(location);
                    notifyDisplayed();
                }

                @Override
                public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                    super.didFailToLoadInterstitial(location, error);
                    // A null error fails the load with "EMPTY"; otherwise the name of the error
                    // constant is the reason.
                    String reason = error != null ? error.name() : "EMPTY";
                    notifyFailed(reason);
                }

                @Override
                public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                    super.didFailToLoadRewardedVideo(location, error);
                    String reason = error != null ? error.name() : "EMPTY";
                    notifyFailed(reason);
                }
            });
            // Caching uses the same "Default" location that showAd later shows.
            Chartboost.cacheInterstitial("Default");
        } else {
            notifyFailed("Your context is not Activity");
        }
    }

    @Override
    public void destroy() {
        // Skipped when load never stored an Activity, such as after a failed activity check or a
        // non-Activity context.
        if (activity != null) Chartboost.onDestroy(activity);
    }

    @Override
    public void showAd(Context context) {
        super.showAd(context);
        Chartboost.showInterstitial("Default");
    }
}
