/*
 * Implements both the interstitial and the rewarded listener interfaces by appending one string
 * per callback to a public list. A test can then check the whole order of callbacks with one List
 * equality.
 */
package com.brarotra.sdk.internal.common.ads.base.adapters;

import com.brarotra.sdk.internal.common.ads.base.AdLifecycleListener;
import com.brarotra.sdk.internal.common.ads.rewarded.RewardedAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Records an ad's callbacks in order, e.g. "loaded", "failed: reason".
 */
public class RecordingListener implements AdLifecycleListener, RewardedAdListener {

    /**
     * The list is never cleared, so a listener shared by several ads collects all their callbacks
     * in order, which AdcolonyRewardedAdTest relies on.
     */
    public final List<String> events = new ArrayList<>();

    public void onLoaded() { events.add("loaded"); }
    public void onFailed(String reason) { events.add("failed: " + reason); }
    public void onDisplayed() { events.add("displayed"); }
    public void onClicked() { events.add("clicked"); }
    public void onClosed() { events.add("closed"); }
    public void onStarted() { events.add("started"); }
    public void onPlaying() { events.add("playing"); }
    public void onRewarded() { events.add("rewarded"); }
    public void onFinished() { events.add("finished"); }
}
