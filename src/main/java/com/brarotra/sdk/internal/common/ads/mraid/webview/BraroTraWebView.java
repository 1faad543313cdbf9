/*
 * Turns the web view's callbacks into BraroTraWebViewListener calls: a WebViewClient handles page
 * finish, errors and link navigation, and a WebChromeClient passes console messages and alerts on.
 * The done flag is never reset, so once either result is reported, later pages and errors report
 * nothing more.
 */
package com.brarotra.sdk.internal.common.ads.mraid.webview;

import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view for an ad's HTML that reports to its listener what the page does: loaded or failed
 * (only the first of the two), links opened, console messages and alerts.
 */
public class BraroTraWebView extends WebView {

    /**
     * Shared by both WebViewClient callbacks, which run on the UI thread.
     */
    private boolean done = false;

    public BraroTraWebView(Context context, final BraroTraWebViewListener listener) {
        super(context);
        // The ad's scripts need this to run; without them, no console messages or alerts would
        // reach the listener.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Also called after an error, and again for later pages.
                if (!done) {
                    done = true;
                    // view is this web view itself.
                    listener.onLoaded(view);
                }
            }

            // Called for errors of the main page only.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!done) {
                    done = true;
                    // The error description becomes the failure reason, e.g. "net::ERR_FAILED".
                    listener.onFailedToLoad(description);
                }
            }

            // A link is handed to the listener instead of being opened here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                listener.onOpen(url);
                // true stops the web view from loading the URL itself, so the ad page stays where
                // it is.
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // The default false lets WebView handle the message as it would with no client.
                return listener.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The message text is not passed on; true means the listener has taken the alert,
                // and false lets the web view handle it as usual.
                return listener.onJsAlert(url, result);
            }
        });
    }
}
