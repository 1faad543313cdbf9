/*
 * Receives one ad's lifecycle events; onFailed carries the reason text.
 */
package com.brarotra.sdk.internal.common.ads.base;

public interface AdLifecycleListener {
    void onLoaded();
    void onFailed(String reason);
    void onDisplayed();
    void onClicked();
    void onClosed();
}
