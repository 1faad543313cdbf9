/*
 * Drives WebActivity with an intent that carries an HTMLAd and a listener id. The children of its
 * content view are read by position: 0 the WebView, 1 the close control, 2 the spinner. The cases
 * cover loading the HTML with the ad URL as base, closing, the meta-data delay that keeps the page
 * hidden, missing extras, and how the WebViewClient routes links, reporting to a listener
 * registered under the intent's id.
 */
package io.alvatix.sdk.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.*;

import io.alvatix.sdk.Cryopiggy;
import io.alvatix.sdk.model.HTMLAd;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String URL = "http://localhost/ad/";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * One builder serves both the full intent that start uses and each missing-extra case.
     */
    private Intent intent(String without) {
        Intent intent = new Intent(app, WebActivity.class)
                .putExtra(WebActivity.EXTRA_BANNER, new HTMLAd(URL, "<p>ad</p>"))
                .putExtra(WebActivity.EXTRA_LISTENER_UUID, "none");
        intent.removeExtra(without);
        return intent;
    }

    private WebActivity start() {
        return Robolectric.buildActivity(WebActivity.class, intent("")).setup().get();
    }

    @Test
    public void showsPageWithItsUrlAsBaseUntilClosed() {
        WebActivity activity = start();
        WebView webView = (WebView) activity.getContentView().getChildAt(0);
        // The ad URL is the base, so relative links in the HTML resolve against it.
        assertEquals(URL, shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("<p>ad</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        activity.getContentView().getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void delayHidesPageBehindSpinner() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("io.alvatix.sdk.DELAY_BEFORE_HTML", 500);
        // init reads the meta-data set just above into the config that the activity consults.
        Cryopiggy.init(app);
        WebActivity activity = start();
        View webView = activity.getContentView().getChildAt(0);
        // Starting moves the clock a few frames: keep a margin
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.INVISIBLE, webView.getVisibility());
        // At 400 ms the page is still hidden; by 600 ms the 500 ms delay is over, so the page
        // shows and the spinner is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.getContentView().getChildAt(2).getVisibility());
    }

    @Test
    public void missingExtraThrowsNamingIt() {
        for (String extra : new String[]{WebActivity.EXTRA_BANNER, WebActivity.EXTRA_LISTENER_UUID}) {
            Exception e = assertThrows(IllegalArgumentException.class,
                    () -> Robolectric.buildActivity(WebActivity.class, intent(extra)).create());
            assertTrue(e.getMessage().contains(extra));
        }
    }

    @Test
    public void nonWebAndStoreLinksGoToAnotherApp() {
        List<String> events = new ArrayList<>();
        // Registered under "none", the id the intent carries, so the activity reports to this
        // recorder.
        WebActivity.registerListener("none", (WebActivity.HTMLBannerListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebActivity.HTMLBannerListener.class},
                (proxy, method, args) -> events.add(method.getName())));
        WebActivity activity = start();
        WebView webView = (WebView) activity.getContentView().getChildAt(0);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A link to the ad's own URL starts no activity.
        client.shouldOverrideUrlLoading(webView, URL);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a link that no app takes leaves the ad open
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an intent that no app resolves throws; the call still
        // returns normally here and the ad stays open.
        client.shouldOverrideUrlLoading(webView, "nohandler://x");
        assertFalse(activity.isFinishing());
        shadowOf(app).checkActivities(false);
        // A market: link and a Play Store web link both start an activity with that URI as data,
        // report a click and finish the ad.
        for (String link : new String[]{"market://details?id=x", "https://play.google.com/store"}) {
            client.shouldOverrideUrlLoading(webView, link);
            assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
        }
        assertTrue(activity.isFinishing());
        // onShow comes from starting the activity; the own-URL and unhandled links report no
        // click.
        assertEquals(List.of("onShow", "onClick", "onClick"), events);
        // The listener map is static, so removing the entry keeps it out of other tests.
        WebActivity.listeners.remove("none");
    }
}
