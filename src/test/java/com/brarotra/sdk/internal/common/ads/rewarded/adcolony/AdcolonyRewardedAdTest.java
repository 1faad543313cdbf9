/*
 * Tests the AdColony rewarded ad, with every ad built by ad() and reporting to the one listener
 * field. A loaded ad shown in an Activity must report start, playback, reward and finish. An empty
 * app id must fail with the zone id as reason, and an Application context must fail too. Once the
 * package manager no longer lists the AdColonyBrowser activity, neither case reports anything.
 */
package com.brarotra.sdk.internal.common.ads.rewarded.adcolony;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;

import com.brarotra.sdk.internal.common.ads.base.adapters.RecordingListener;
import com.brarotra.sdk.internal.server.request.impl.data.ad.video.AdcolonyRewardedVideoAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdcolonyRewardedAdTest {

    private final RecordingListener listener = new RecordingListener();

    /**
     * The zone is always "rewarded", which is why that word is the expected failure reason for an
     * empty app id.
     */
    private AdcolonyRewardedAd ad(String appId) {
        AdcolonyRewardedVideoAdData d = new AdcolonyRewardedVideoAdData();
        d.appId = appId;
        d.zoneId = "rewarded";
        return new AdcolonyRewardedAd(d, listener);
    }

    @Test
    public void loadsThenShowsAndRewards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdcolonyRewardedAd ad = ad("app");
        ad.load(activity);
        ad.show(activity);
        // Nothing here idles the main looper, so all five callbacks are recorded within the load
        // and show calls.
        assertEquals(List.of("loaded", "started", "playing", "rewarded", "finished"), listener.events);
    }

    @Test
    public void failsWithAnEmptyAppIdOrWithoutAnActivity() {
        ad("").load(Robolectric.buildActivity(Activity.class).setup().get());
        ad("app").load(RuntimeEnvironment.getApplication());
        // The second failure is one more ad's, reported to the same listener.
        assertEquals(List.of("failed: rewarded", "failed: Your context is not Activity"), listener.events);
    }

    @Test
    public void undeclaredAdColonyActivityMeansNoCallback() {
        Application app = RuntimeEnvironment.getApplication();
        // After this removal both loads, with the Activity and with the Application, must stay
        // silent.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, "com.jirbo.adcolony.AdColonyBrowser"));
        ad("app").load(Robolectric.buildActivity(Activity.class).setup().get());
        ad("app").load(app);
        // Even the Application case, which fails in the test above, gives no callback here.
        assertEquals(List.of(), listener.events);
    }
}
