/*
 * Loads an HTML banner in two steps. load() reports a request, fetches the page on a background
 * thread and posts success or failure back to the main thread, where the ad is kept for show().
 * show() starts WebActivity with the stored ad and a UUID under which it has registered the
 * listener, and WebActivity's events come back through that same listener to Banner's fire
 * methods.
 */
package io.alvatix.sdk.banner;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.alvatix.sdk.activity.WebActivity;
import io.alvatix.sdk.manager.request.RequestManagerImpl;
import io.alvatix.sdk.model.HTMLAd;
import io.alvatix.sdk.utils.LogUtils;

import java.util.Map;
import java.util.UUID;

/**
 * The "html" banner: fetches the page at the "url" property and shows it in WebActivity.
 */
public class Html extends Banner {

    /**
     * Bound to the main looper, so listener calls and the write to htmlAd happen on the main
     * thread whatever thread the worker runs on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by onLoad; show() sends it, so show belongs after a successful load.
     */
    private HTMLAd htmlAd;

    // WebActivity's events go to Banner, whose state rules drop the out-of-order ones.
    private final WebActivity.HTMLBannerListener htmlListener = new WebActivity.HTMLBannerListener() {
        @Override
        public void onLoad(HTMLAd ad) {
            htmlAd = ad;
            fireOnLoad();
        }

        @Override
        public void onFail() {
            fireOnFail();
        }

        @Override
        public void onShow() {
            fireOnShow();
        }

        @Override
        public void onDismiss() {
            fireOnDismiss();
        }

        @Override
        public void onClick() {
            fireOnClick();
        }
    };

    public Html(Activity activity, Map<String, String> properties, BannerListener listener) {
        super(activity, properties, listener);
    }

    @Override
    public void load() {
        fireOnRequest();
        // Read on the calling thread before the worker starts.
        final String url = getProperties().get("url");
        // The request blocks, so it runs on its own thread; the result is reported on the main one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from the request, network or response alike, takes the catch
                    // path and ends as onFail.
                    final String html = new RequestManagerImpl().sendRequest(url, String.class);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            htmlListener.onLoad(new HTMLAd(url, html));
                        }
                    });
                } catch (Exception e) {
                    LogUtils.error(e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            htmlListener.onFail();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void show() {
        // A new UUID per show pairs each started WebActivity with this banner's listener.
        String uuid = UUID.randomUUID().toString();
        // Registered before startActivity so that the listener is in place before the activity
        // starts.
        WebActivity.registerListener(uuid, htmlListener);
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // HTMLAd is Serializable, which lets it travel as an extra.
        intent.putExtra(WebActivity.EXTRA_BANNER, htmlAd);
        intent.putExtra(WebActivity.EXTRA_LISTENER_UUID, uuid);
        getActivity().startActivity(intent);
    }
}
