/*
 * Runs the five interstitial adapters through one shared check. Each test supplies a Maker that
 * puts the given id into the field its network loads with and builds a fresh adapter around new ad
 * data. check then gathers the callbacks of three loads: with "id", with an empty id, and, where
 * needsActivity is set, with the Application as context. events shows the ad only after a clean
 * load and then drains the main looper, so that callbacks posted there are recorded before the
 * lists are compared.
 */
package com.brarotra.sdk.internal.common.ads.base.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.brarotra.sdk.internal.common.ads.base.AbstractAdAdapter;
import com.brarotra.sdk.internal.common.ads.base.AdLifecycleListener;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.AdcolonyInterstitialAdData;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.AmazonInterstitialAdData;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.ChartBoostInterstitialAdData;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.FacebookInterstitialAdData;
import com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial.InMobiInterstitialAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BiFunction;

/**
 * The five network adapters on their SDKs' stand-ins: an ad loads with an id and shows; an empty
 * id gives the network's error; those that check for an Activity fail without one.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {

    /**
     * Each apply builds new ad data and a new adapter, so no state carries from one events call to
     * the next.
     */
    interface Maker extends BiFunction<String, AdLifecycleListener, AbstractAdAdapter<?>> {
    }

    @Test
    public void adcolony() {
        check((id, l) -> {
            AdcolonyInterstitialAdData d = new AdcolonyInterstitialAdData();
            d.appId = id;
            // Only appId varies here, and the expected empty-id failure reason is the zone name,
            // "zone".
            d.zoneId = "zone";
            return new AdcolonyInterstitialAdapter(d, l);
        }, "zone", true);
    }

    @Test
    public void amazon() {
        check((id, l) -> {
            AmazonInterstitialAdData d = new AmazonInterstitialAdData();
            // The expected empty-key reason, "No app key", is the one the InterstitialAd stub
            // reports when its key is empty.
            d.appKey = id;
            return new AmazonInterstitialAdapter(d, l);
        }, "No app key", false);
    }

    @Test
    public void chartboost() {
        check((id, l) -> {
            ChartBoostInterstitialAdData d = new ChartBoostInterstitialAdData();
            d.appId = id;
            // With an empty app id and this fixed signature, the expected reason is
            // INVALID_CREDENTIALS.
            d.appSignature = "signature";
            return new ChartboostInterstitialAdapter(d, l);
        }, "INVALID_CREDENTIALS", true);
    }

    @Test
    public void facebook() {
        check((id, l) -> {
            FacebookInterstitialAdData d = new FacebookInterstitialAdData();
            d.placementId = id;
            return new FacebookInterstitialAdapter(d, l);
        }, "No placement id", false);
    }

    // Loading succeeds only once InMobiInitializer has initialised the InMobi SDK.
    @Test
    public void inmobi() {
        check((id, l) -> {
            InMobiInterstitialAdData d = new InMobiInterstitialAdData();
            d.placementId = id;
            return new InMobiInterstitialAdapter(d, l);
        }, "No placement id", false);
    }

    private static void check(Maker make, String networkError, boolean needsActivity) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first two runs use a real Activity, so adapters that check for one get past that
        // check.
        assertEquals(List.of("loaded", "displayed", "closed"), events(make, "id", activity));
        // An empty id must fail during load, so events never calls showAd and exactly one entry is
        // expected.
        assertEquals(List.of("failed: " + networkError), events(make, "", activity));
        if (needsActivity) {
            // The Application is a Context but not an Activity; the flag alone decides whether
            // this case is checked.
            assertEquals(List.of("failed: Your context is not Activity"),
                    events(make, "id", RuntimeEnvironment.getApplication()));
        }
    }

    /** Loads an ad with this id and, if it loaded, shows it; the user closes it. */
    private static List<String> events(Maker make, String id, Context context) {
        RecordingListener listener = new RecordingListener();
        AbstractAdAdapter<?> ad = make.apply(id, listener);
        ad.load(context);
        // Comparing with exactly ["loaded"] skips showing after a failure, and also after any
        // extra callback during load.
        if (listener.events.equals(List.of("loaded"))) {
            ad.showAd(context);
        }
        // Runs callbacks posted to the main looper during show, as the InterstitialAd stub does
        // with its dismissal, so "closed" lands before the list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return listener.events;
    }
}
