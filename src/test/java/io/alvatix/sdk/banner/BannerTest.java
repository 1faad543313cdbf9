/*
 * Tests Banner objects built by BannerFactory from an id and a URL property, loaded from the
 * Loopback server. A proxy listener records the name of each callback in order. load runs the
 * request off the main thread and posts its results to the main looper, so the helper sleeps and
 * drains the looper until two more events arrive. The cases cover the factory's lookup, the full
 * html sequence through WebActivity, and which callbacks each banner state lets through.
 */
package io.alvatix.sdk.banner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import io.alvatix.sdk.Loopback;
import io.alvatix.sdk.activity.WebActivity;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private final List<String> events = new ArrayList<>();
    private final Banner.BannerListener recorder = (Banner.BannerListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{Banner.BannerListener.class},
            (proxy, method, args) -> events.add(method.getName()));
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    @Rule
    public final Loopback server = new Loopback();

    private Banner banner(String id, String path) throws Exception {
        // The properties go in a mutable HashMap because one test changes a banner's URL after a
        // failed load.
        return BannerFactory.getBanner(host, new HashMap<>(Map.of("id", id, "url", server.url(path))), recorder);
    }

    // Waits for the load thread, running its posts
    private void load(Banner banner) throws InterruptedException {
        // Each load reports two events, the request and then a load or a failure; the loop gives
        // up after about 5 s.
        int count = events.size() + 2;
        banner.load();
        for (int i = 0; i < 100 && events.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void factoryFindsBannerById() throws Exception {
        assertTrue(banner("html", "/ad") instanceof Html);
        // An empty id and an id with no banner class give different exceptions.
        assertThrows(BannerFactory.BannerIdEmptyException.class, () -> banner("", "/ad"));
        assertThrows(BannerFactory.BannerClassNotFoundException.class, () -> banner("video", "/ad"));
    }

    @Test
    public void htmlBannerFromLoadToDismiss() throws Exception {
        Banner banner = banner("html", "/ad");
        load(banner);
        banner.show();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // setup of the started WebActivity reports onShow, and its pause reports onDismiss.
        Robolectric.buildActivity(WebActivity.class, intent).setup().pause();
        assertEquals(List.of("onRequest", "onLoad", "onShow", "onDismiss"), events);
    }

    @Test
    public void eventsFollowStateRules() throws Exception {
        Banner banner = banner("html", "/missing");
        load(banner);
        // getProperties returns the live map, so the next load requests the new URL.
        banner.getProperties().put("url", server.url("/ad"));
        load(banner);           // a failed banner can be requested again
        banner.show();
        String uuid = shadowOf(host).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_LISTENER_UUID);
        // The listener the banner registered for its WebActivity is found by the uuid in the
        // started intent and driven by hand, with no activity created.
        WebActivity.HTMLBannerListener listener = WebActivity.listeners.get(uuid);
        listener.onDismiss();   // not shown yet
        listener.onShow();
        listener.onClick();
        listener.onDismiss();   // after a click
        // The dismiss before onShow and the one after the click are both dropped, so onClick is
        // the last event.
        assertEquals(List.of("onRequest", "onFail", "onRequest", "onLoad", "onShow", "onClick"), events);
    }
}
