/*
 * Backs an interstitial with the SDK's own HTML ad. load preloads adData's html and baseUrl into a
 * BraroTraWebView through BraroTraActivity, and takes the load result from that web view's
 * listener. showAd then starts BraroTraActivity with the same ad data and maps its click, close,
 * failure and shown callbacks onto lifecycle events. The preloaded view is kept only until the
 * load result arrives.
 */
package com.brarotra.sdk.internal.common.ads.base.adapters;

import android.content.Context;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;

import com.brarotra.sdk.common.ads.interstitial.activity.BraroTraActivity;
import com.brarotra.sdk.common.ads.interstitial.activity.IBraroTraActivityListener;
import com.brarotra.sdk.internal.common.ads.base.AbstractAdAdapter;
import com.brarotra.sdk.internal.common.ads.base.AdLifecycleListener;
import com.brarotra.sdk.internal.common.ads.mraid.properties.Orientation;
import com.brarotra.sdk.internal.common.ads.mraid.webview.BraroTraWebView;
import com.brarotra.sdk.internal.common.ads.mraid.webview.BraroTraWebViewListener;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.BraroTraInterstitialAdData;

import java.net.URI;

public class BraroTraInterstitialAdapter extends AbstractAdAdapter<BraroTraInterstitialAdData> {

    /**
     * Holds the preloaded view only while loading; both load outcomes set it back to null.
     */
    private BraroTraWebView webView;

    public BraroTraInterstitialAdapter(BraroTraInterstitialAdData adData, AdLifecycleListener listener) {
        super(adData, listener);
    }

    @Override
    public String getDescription() {
        return "BraroTra " + adData.toString();
    }

    @Override
    public void load(Context context) {
        // When BraroTraActivity is unavailable, load returns without reporting a load or a
        // failure.
        if (isActivityAvailable(context, "com.brarotra.sdk.common.ads.interstitial.activity.BraroTraActivity")) {
            webView = BraroTraActivity.preLoadHtml(context, adData.html, adData.baseUrl, new BraroTraWebViewListener() {
                // During preloading only onLoaded and onFailedToLoad act. The other callbacks do
                // nothing here, and the two boolean ones return false.
                @Override
                public void onClose() {

                }

                @Override
                public void onResize(int x, int y, int width, int height, int gravity, boolean allowOffscreen) {

                }

                @Override
                public void onLoaded(View v) {
                    notifyLoaded();
                    // Clearing the field after notifying drops this adapter's reference to the
                    // preloaded view.
                    webView = null;
                }

                @Override
                public void onFailedToLoad(String reason) {
                    // The reason from the web view is passed on unchanged. As with success, the
                    // view reference is then cleared.
                    notifyFailed(reason);
                    webView = null;
                }

                @Override
                public void onExpand(URI uri, boolean isGesture) {

                }

                @Override
                public void onVisibilityChanged(boolean visible) {

                }

                @Override
                public void onSetOrientationProperties(boolean allowOrientationChange, Orientation orientation) {

                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    return false;
                }

                @Override
                public boolean onJsAlert(String url, JsResult result) {
                    return false;
                }

                @Override
                public void onOpen(String url) {

                }

                @Override
                public void onUseCustomClose(boolean useCustomClose) {

                }

                @Override
                public void onPlayVideo(String url) {

                }

                @Override
                public void onStorePicture(String url) {

                }
            });
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void showAd(Context context) {
        super.showAd(context);
        // Showing starts BraroTraActivity with adData rather than the preloaded view; this listener
        // reports its events.
        BraroTraActivity.start(context, adData, new IBraroTraActivityListener() {
            @Override
            public void clicked() {
                notifyClicked();
            }

            @Override
            public void closed() {
                notifyClosed();
            }

            @Override
            public void failed() {
                // If a load was already reported, the base class ignores this failure entirely and
                // leaves the failed flag unset, so later clicked, closed and shown events still
                // reach the listener.
                notifyFailed("Failed to open");
            }

            @Override
            public void shown() {
                notifyDisplayed();
            }
        });

    }
}
