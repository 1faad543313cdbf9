/*
 * Receives a rewarded video ad's events, from load or failure through play to the reward.
 */
package com.brarotra.sdk.internal.common.ads.rewarded;

public interface RewardedAdListener {
    void onLoaded();
    void onFailed(String error);
    void onStarted();
    void onFinished();
    void onPlaying();
    void onRewarded();
}
