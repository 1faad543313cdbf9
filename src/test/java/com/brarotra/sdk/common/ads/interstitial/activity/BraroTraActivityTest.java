/*
 * Drives the BraroTra interstitial end to end under Robolectric. A dynamic proxy implements
 * AdLifecycleListener and writes each call, with its first argument, into heard, so every test
 * ends by comparing the calls in order. The load tests read the adapter's preloaded web view by
 * reflection and fire its WebViewClient by hand. The show test starts BraroTraActivity from the
 * intent the adapter sent, plays a load, an unhandled link, a real link and the close button, then
 * destroys the activity.
 */
package com.brarotra.sdk.common.ads.interstitial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarotra.sdk.internal.common.ads.base.AdLifecycleListener;
import com.brarotra.sdk.internal.common.ads.base.adapters.BraroTraInterstitialAdapter;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.BraroTraInterstitialAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The BraroTra interstitial, through its adapter. */
@RunWith(RobolectricTestRunner.class)
public class BraroTraActivityTest {

    private static final String BASE = "https://ads.example.com/";
    /**
     * Where the HTML's relative 'offer' link resolves against BASE.
     */
    private static final String OFFER = BASE + "offer";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private final BraroTraInterstitialAdData adData = new BraroTraInterstitialAdData();
    private final BraroTraInterstitialAdapter adapter = new BraroTraInterstitialAdapter(adData,
            (AdLifecycleListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{AdLifecycleListener.class}, (p, m, args) -> {
                        // e.g. onFailed("net::ERR_FAILED") is written as "onFailed
                        // net::ERR_FAILED", and onLoaded() as "onLoaded".
                        heard.add(m.getName() + (args == null ? "" : " " + args[0]));
                        // Every listener method is void, so the proxy returns null.
                        return null;
                    }));

    {
        // Instance initializers run in textual order, so these fields are set after the adapter
        // has been constructed with adData.
        adData.html = "<a href='offer'>Play</a>";
        adData.baseUrl = BASE;
    }

    /** The web view that load() preloads, kept by the adapter until the result. */
    private WebView preloaded() throws Exception {
        // The adapter's private field; null means that load() built no web view.
        Field f = BraroTraInterstitialAdapter.class.getDeclaredField("webView");
        f.setAccessible(true);
        return (WebView) f.get(adapter);
    }

    @Test
    public void loadReportsLoadedWhenThePageLoads() throws Exception {
        adapter.load(app);
        WebView web = preloaded();
        // The page reached the web view as data, with BASE as its base URL.
        var page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals(BASE + adData.html, page.baseUrl + page.data);
        // Finishing the page is what makes the adapter report onLoaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, BASE);
        assertEquals(List.of("onLoaded"), heard);
    }

    @Test
    public void loadReportsFailedWithTheReason() throws Exception {
        adapter.load(app);
        WebView web = preloaded();
        // The error's description becomes the reason of onFailed.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "net::ERR_FAILED", BASE);
        assertEquals(List.of("onFailed net::ERR_FAILED"), heard);
    }

    @Test
    public void undeclaredActivityMeansNoCallback() throws Exception {
        // With the activity gone from the manifest, load() builds no web view.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, BraroTraActivity.class));
        adapter.load(app);
        assertNull(preloaded());
    }

    @Test
    public void showAdOpensTheActivityThatReportsDisplayClickClose() {
        // showAd only sends the intent; Robolectric then builds the activity from it and runs it
        // through create, start and resume.
        adapter.showAd(app);
        ActivityController<BraroTraActivity> controller =
                Robolectric.buildActivity(BraroTraActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        WebView web = controller.get().webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, BASE);
        // With this on, startActivity throws ActivityNotFoundException for an intent that no
        // activity resolves, so the "nohandler" link opens nothing and reports no click.
        shadowOf(app).checkActivities(true);
        client.shouldOverrideUrlLoading(web, "nohandler://x");
        // Turned off again so that the OFFER link counts as started even though no app handles it.
        shadowOf(app).checkActivities(false);
        // true means the web view does not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(web, OFFER));
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + OFFER, link.getAction() + " " + link.getData());
        ((ViewGroup) web.getParent()).getChildAt(1).performClick(); // the close button
        // The close button has already called finish(), so destroying the activity now reports
        // onClosed.
        controller.pause().stop().destroy();
        // The page load shows up as onDisplayed, and the unhandled link adds nothing.
        assertEquals(List.of("onDisplayed", "onClicked", "onClosed"), heard);
    }
}
