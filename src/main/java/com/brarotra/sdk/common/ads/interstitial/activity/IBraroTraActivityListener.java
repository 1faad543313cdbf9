/*
 * Receives BraroTraActivity's ad events: shown, clicked, failed and closed.
 */
package com.brarotra.sdk.common.ads.interstitial.activity;

public interface IBraroTraActivityListener {
    void clicked();
    void closed();
    void failed();
    void shown();
}
