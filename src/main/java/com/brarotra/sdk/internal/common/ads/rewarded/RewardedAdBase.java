/*
 * Holds the ad data and one listener, and passes the ad's lifecycle events on to that listener.
 * The loaded and failed flags make load outcomes one-shot: whichever of notifyLoaded or
 * notifyFailed fires first wins, and the other is then dropped. Once the ad has failed, the
 * playback callbacks are also dropped.
 */
package com.brarotra.sdk.internal.common.ads.rewarded;

import android.content.Context;

import com.brarotra.sdk.internal.common.ads.BaseAd;
import com.brarotra.sdk.internal.server.request.impl.data.ad.BaseRewardedVideoAdData;

public abstract class RewardedAdBase<T extends BaseRewardedVideoAdData> extends BaseAd<T> {

    private boolean loaded = false;
    private boolean failed = false;
    private RewardedAdListener listener;

    public RewardedAdBase(T data, RewardedAdListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    protected final void notifyFailed(String error) {
        // A failure after a successful load is dropped, so the listener never sees onFailed after
        // onLoaded. After several failures, only the first error is reported.
        if (!loaded && !failed) {
            failed = true;
            if (listener != null) {
                listener.onFailed(error);
            }
        }
    }

    public BaseRewardedVideoAdData getData() {
        return adData;
    }

    public void show(Context context) {
        showAd(context);
    }

    protected void notifyLoaded() {
        if (!loaded && !failed) {
            loaded = true;
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    protected void notifyStarted() {
        // Playback callbacks check only failed, not loaded, so they can fire any number of times,
        // for example once for each show.
        if (!failed && listener != null) {
            listener.onStarted();
        }
    }

    protected void notifyFinished() {
        if (!failed && listener != null) {
            listener.onFinished();
        }
    }

    protected void notifyPlaying() {
        if (!failed && listener != null) {
            listener.onPlaying();
        }
    }

    protected void notifyRewarded() {
        if (!failed && listener != null) {
            listener.onRewarded();
        }
    }
}
