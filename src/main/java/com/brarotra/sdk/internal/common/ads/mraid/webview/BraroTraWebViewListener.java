/*
 * Splits into three required page callbacks and MRAID request handlers that do nothing by default,
 * so a listener such as BraroTraActivity's implements only onLoaded, onFailedToLoad and onOpen.
 * The two boolean defaults return false.
 */
package com.brarotra.sdk.internal.common.ads.mraid.webview;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;

import com.brarotra.sdk.internal.common.ads.mraid.properties.Orientation;

import java.net.URI;

/**
 * What an ad's web view reports: its page loading and the MRAID requests of the ad.
 */
public interface BraroTraWebViewListener {
    /**
     * v is the web view whose page finished.
     */
    void onLoaded(View v);
    /**
     * reason is the WebView's error description.
     */
    void onFailedToLoad(String reason);
    /**
     * url is the link that the page tried to navigate to; the web view has already refused to load
     * it itself.
     */
    void onOpen(String url);

    // BraroTraWebView reports no MRAID requests and keeps the page's console and alerts to
    // itself unless a listener takes them.
    default void onClose() {
    }

    default void onResize(int x, int y, int width, int height, int gravity, boolean allowOffscreen) {
    }

    default void onExpand(URI uri, boolean isGesture) {
    }

    default void onVisibilityChanged(boolean visible) {
    }

    default void onSetOrientationProperties(boolean allowOrientationChange, Orientation orientation) {
    }

    default boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    /**
     * A listener that returns true must confirm or cancel result, or the page's script stays
     * blocked on the alert.
     */
    default boolean onJsAlert(String url, JsResult result) {
        return false;
    }

    default void onUseCustomClose(boolean useCustomClose) {
    }

    default void onPlayVideo(String url) {
    }

    default void onStorePicture(String url) {
    }
}
