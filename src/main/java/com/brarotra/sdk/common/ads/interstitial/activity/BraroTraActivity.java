/*
 * Shows a server-sent HTML interstitial in its own activity and reports what happens to it through
 * an IBraroTraActivityListener. start() parks the listener in a static map under a fresh UUID and
 * sends that UUID with the ad data in the intent. onCreate looks the listener up again, builds a
 * BraroTraWebView whose callbacks become shown, failed and clicked, and lays a close button over
 * it. onDestroy reports closed and drops the map entry only when the activity is really finishing.
 */
package com.brarotra.sdk.common.ads.interstitial.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarotra.sdk.R;
import com.brarotra.sdk.internal.common.ads.mraid.webview.BraroTraWebView;
import com.brarotra.sdk.internal.common.ads.mraid.webview.BraroTraWebViewListener;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.BraroTraInterstitialAdData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Shows a BraroTra HTML ad full screen with a close button.
 */
public class BraroTraActivity extends Activity {

    /**
     * Intent extra keys; start() writes them and onCreate reads them back.
     */
    private static final String EXTRA_AD_DATA = "extra_ad_data";
    private static final String EXTRA_LISTENER_UUID = "extra_listener_uuid";

    // start() registers the listener under the UUID that it puts in the intent; the entry is
    // dropped when the activity finishes.
    private static final Map<String, IBraroTraActivityListener> listeners = new HashMap<>();

    /**
     * Found in onCreate; it stays null when no listener was registered under the intent's UUID,
     * and then onDestroy reports nothing.
     */
    private IBraroTraActivityListener listener;
    /**
     * Package-visible; the test reads it to drive the page's WebViewClient by hand.
     */
    BraroTraWebView webView;

    /**
     * Returns a web view that starts loading the HTML, with relative links resolved against
     * baseUrl.
     */
    public static BraroTraWebView preLoadHtml(Context context, String html, String baseUrl, BraroTraWebViewListener listener) {
        BraroTraWebView webView = new BraroTraWebView(context, listener);
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        return webView;
    }

    /**
     * When no activity resolves the intent, the listener hears failed at once and never closed.
     */
    public static void start(Context context, BraroTraInterstitialAdData adData, IBraroTraActivityListener listener) {
        // A new key per call keeps the listeners of ads started at the same time apart.
        String uuid = UUID.randomUUID().toString();
        Intent intent = new Intent(context, BraroTraActivity.class)
                .putExtra(EXTRA_AD_DATA, adData)
                .putExtra(EXTRA_LISTENER_UUID, uuid);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Registered before startActivity so that onCreate finds it, and removed again in the
        // catch so that a failed start leaves no entry behind.
        listeners.put(uuid, listener);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listeners.remove(uuid);
            listener.failed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = listeners.get(getIntent().getStringExtra(EXTRA_LISTENER_UUID));
        if (listener == null) {
            // Started other than by start(), e.g. restored after the process died: nobody to tell.
            finish();
            return;
        }
        // start() put a BraroTraInterstitialAdData under this key, so the cast holds for intents
        // that start() built.
        BraroTraInterstitialAdData adData = (BraroTraInterstitialAdData) getIntent().getSerializableExtra(EXTRA_AD_DATA);
        webView = preLoadHtml(this, adData.html, adData.baseUrl, new BraroTraWebViewListener() {
            @Override
            public void onLoaded(View v) {
                // BraroTraWebView calls onLoaded at most once per web view, and never after
                // onFailedToLoad.
                listener.shown();
            }

            // Reported as failed, then as closed once the activity is gone.
            @Override
            public void onFailedToLoad(String reason) {
                listener.failed();
                finish();
            }

            // A link opened in the ad goes to another app (browser, store); the ad stays open.
            // A link that no app takes opens nothing and is no click.
            @Override
            public void onOpen(String url) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    return;
                }
                listener.clicked();
            }
        });

        ImageView closeButton = new ImageView(this);
        // The close button shows the SDK's own close drawable.
        closeButton.setImageResource(R.drawable.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() leads to onDestroy with isFinishing() true, which is where closed is
                // reported.
                finish();
            }
        });

        // The close button is added last so that it is drawn over the ad.
        FrameLayout layout = new FrameLayout(this);
        layout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The button keeps its image's size and sits in the top right corner over the full-screen
        // web view.
        layout.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not when destroyed only to be created again (e.g. on rotation).
        if (listener != null && isFinishing()) {
            // Removing the entry ends the static map's hold on the listener.
            listeners.remove(getIntent().getStringExtra(EXTRA_LISTENER_UUID));
            listener.closed();
        }
    }
}
