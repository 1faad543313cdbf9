/*
 * Checks what the base classes of the two ad kinds pass on, by calling their protected notify
 * methods through reflection on real ads built with null data. One proxy implements both listener
 * interfaces and records each call under its event name, so the expected lists read in order as
 * the events that got through.
 */
package com.brarotra.sdk.internal.common.ads;

import static org.junit.Assert.assertEquals;

import com.brarotra.sdk.internal.common.ads.base.AdLifecycleListener;
import com.brarotra.sdk.internal.common.ads.base.adapters.BraroTraInterstitialAdapter;
import com.brarotra.sdk.internal.common.ads.rewarded.RewardedAdListener;
import com.brarotra.sdk.internal.common.ads.rewarded.adcolony.AdcolonyRewardedAd;

import org.junit.Test;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** What AbstractAdAdapter and RewardedAdBase pass on to their listeners. */
public class ReportingRulesTest {

    private final List<String> heard = new ArrayList<>();

    /** Writes down each call without its "on": "Clicked", "Failed why". */
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{AdLifecycleListener.class, RewardedAdListener.class}, (proxy, m, args) -> {
                heard.add(m.getName().substring(2) + (args == null ? "" : " " + args[0]));
                return null;
            });

    // Two real ads; the test fires their network's events by hand.
    private final BaseAd<?> interstitial = new BraroTraInterstitialAdapter(null, (AdLifecycleListener) listener);
    private final BaseAd<?> rewarded = new AdcolonyRewardedAd(null, (RewardedAdListener) listener);

    /** Calls the base class's notifyX for each "X"; notifyFailed("lost"). */
    private static void fire(BaseAd<?> ad, String... events) throws Exception {
        for (String e : events) {
            boolean failed = e.equals("Failed");
            // getDeclaredMethod sees only methods that the exact class declares, so notifyX must
            // be declared by the ad's direct superclass.
            Method m = ad.getClass().getSuperclass().getDeclaredMethod("notify" + e,
                    failed ? new Class<?>[]{String.class} : new Class<?>[0]);
            // The notify methods are not public, so access is opened for the call.
            m.setAccessible(true);
            m.invoke(ad, failed ? new Object[]{"lost"} : new Object[0]);
        }
    }

    @Test
    public void nothingPassesAfterAFailure() throws Exception {
        fire(interstitial, "Failed", "Failed", "Loaded", "Displayed", "Clicked", "Closed");
        fire(rewarded, "Failed", "Failed", "Loaded", "Started", "Playing", "Finished", "Rewarded");
        // Each ad passes only its first failure: the second Failed and every later event are
        // dropped, leaving one "Failed lost" per ad.
        assertEquals(List.of("Failed lost", "Failed lost"), heard);
    }

    @Test
    public void loadPassesOnceWithoutFailureAfterItAndShowEventsRepeatWithoutLoad() throws Exception {
        fire(interstitial, "Displayed", "Clicked", "Loaded", "Loaded", "Failed", "Clicked", "Closed");
        fire(rewarded, "Started", "Rewarded", "Loaded", "Loaded", "Failed", "Started", "Playing", "Finished");
        // Show events pass before any load; the first Loaded passes, the second Loaded and the
        // Failed after it are dropped, and the later show events pass again.
        assertEquals(List.of("Displayed", "Clicked", "Loaded", "Clicked", "Closed",
                "Started", "Rewarded", "Loaded", "Started", "Playing", "Finished"), heard);
    }
}
