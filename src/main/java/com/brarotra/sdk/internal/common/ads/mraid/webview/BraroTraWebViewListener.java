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
    void onClose();
    void onResize(int x, int y, int width, int height, int gravity, boolean allowOffscreen);
    void onLoaded(View v);
    void onFailedToLoad(String reason);
    void onExpand(URI uri, boolean isGesture);
    void onVisibilityChanged(boolean visible);
    void onSetOrientationProperties(boolean allowOrientationChange, Orientation orientation);
    boolean onConsoleMessage(ConsoleMessage consoleMessage);
    boolean onJsAlert(String url, JsResult result);
    void onOpen(String url);
    void onUseCustomClose(boolean useCustomClose);
    void onPlayVideo(String url);
    void onStorePicture(String url);
}
