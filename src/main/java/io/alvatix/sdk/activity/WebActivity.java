/*
 * Shows an HTML ad full screen in a WebView with a close button, and reports its lifecycle to a
 * listener looked up in a static map by a UUID passed in the intent. A caller registers the
 * listener with registerListener and then starts the activity with both extras. onCreate builds
 * the layout, can hide the WebView behind a spinner for a configured delay, loads the ad HTML
 * against the ad URL and fires onShow. Links that are not http(s), or that point to the Play
 * store, are handed to the system; they fire onClick and close the activity. onPause fires
 * onDismiss and always finishes.
 */
package io.alvatix.sdk.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import io.alvatix.sdk.data.Config;
import io.alvatix.sdk.model.HTMLAd;
import io.alvatix.sdk.utils.ResourcesUtils;
import io.alvatix.sdk.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {

    public static final String EXTRA_LISTENER_UUID = "extra_listener_uuid";
    public static final String EXTRA_BANNER = "extra_banner";

    /**
     * Shared by all instances and keyed by the UUID string sent as EXTRA_LISTENER_UUID;
     * registerListener puts entries, onCreate reads them, and nothing in this class removes them.
     */
    public static final Map<String, HTMLBannerListener> listeners = new HashMap<>();

    /**
     * Only onShow, onDismiss and onClick are called from this class.
     */
    public interface HTMLBannerListener {
        void onLoad(HTMLAd htmlAd);
        void onFail();
        void onShow();
        void onDismiss();
        void onClick();
    }

    /**
     * Null when no listener was registered under the intent's UUID; every callback site checks for
     * that.
     */
    private HTMLBannerListener listener;

    /**
     * Must run before the activity starts, because onCreate reads the map only once; registering
     * the same UUID again replaces the earlier listener.
     */
    public static void registerListener(String uuid, HTMLBannerListener listener) {
        listeners.put(uuid, listener);
    }

    @NonNull
    private WebView getWebView() {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Returning false lets the WebView load ordinary http(s) pages itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-web links and store links are opened outside of this activity
                if (!(url.startsWith("http://") || url.startsWith("https://")) || url.contains("play.google.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app takes the link, so the ad stays open
                        return true;
                    }
                    // onClick fires only after the external activity actually started.
                    if (listener != null) {
                        listener.onClick();
                    }
                    // Finishing goes through onPause, so after a click the listener also gets
                    // onDismiss.
                    finish();
                    return true;
                }
                return false;
            }
        });
        return webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras are required; a missing one throws and the activity fails to start.
        if (!getIntent().hasExtra(EXTRA_BANNER)) {
            throw new IllegalArgumentException(String.format("Extra '%s' not found", EXTRA_BANNER));
        }

        // The extra must hold an HTMLAd; any other serializable type fails the cast here.
        final HTMLAd htmlAd = (HTMLAd) getIntent().getSerializableExtra(EXTRA_BANNER);

        if (!getIntent().hasExtra(EXTRA_LISTENER_UUID)) {
            throw new IllegalArgumentException(String.format("Extra '%s' not found", EXTRA_LISTENER_UUID));
        }

        // An unknown UUID leaves listener null, and the ad is still shown, just without callbacks.
        listener = listeners.get(getIntent().getStringExtra(EXTRA_LISTENER_UUID));
        final WebView webView = getWebView();

        FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView closeButton = new ImageView(this);

        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The close button is added after the WebView, so the FrameLayout draws it on top in the
        // top-right corner.
        closeParams.gravity = Gravity.RIGHT;
        closeParams.rightMargin = ScreenUtils.dp(16);
        closeParams.topMargin = ScreenUtils.dp(8);
        closeButton.setImageBitmap(ResourcesUtils.getCloseIcon());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clears whatever the base content view already held before the ad views are added.
        getContentView().removeAllViews();
        getContentView().addView(webView, webViewParams);
        getContentView().addView(closeButton, closeParams);

        // The value is passed to postDelayed, so it is in milliseconds; zero or a negative value
        // skips the spinner and shows the page at once.
        long delay = Config.getInstance().getDelayBeforeHtml();
        if (delay > 0) {
            final ProgressBar progressBar = new ProgressBar(this);
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ScreenUtils.dp(64), ScreenUtils.dp(64));
            progressParams.gravity = Gravity.CENTER;
            progressBar.setIndeterminate(true);
            getContentView().addView(progressBar, progressParams);
            // INVISIBLE rather than GONE keeps the WebView laid out, so the page loads while it is
            // hidden.
            webView.setVisibility(View.INVISIBLE);

            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }, delay);
        }

        // Using the ad URL as the base lets relative links and resources in the HTML resolve
        // against it.
        webView.loadDataWithBaseURL(htmlAd.getUrl(), htmlAd.getHtmlData(), "text/html", "UTF-8", null);

        // onShow fires as soon as loading starts, not when the page has finished rendering.
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null) {
            listener.onDismiss();
        }
        // Any pause, such as switching apps, ends the ad, and onDismiss fires again each time
        // onPause runs.
        finish();
    }
}
