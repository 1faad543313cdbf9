// Stand-in for the AdColony SDK, which no registry serves: configure sets up the app's zones (a
// zone is available when the app id and zone id are non-empty), a listener added hears each
// configured zone's availability, and a rewarded ad's reward goes to the V4VC listeners. No
// network, no screens.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdColony {

    private static final Map<String, Boolean> zones = new HashMap<>();
    private static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<>();

    public static void configure(Activity activity, String clientOptions, String appId, String[] zoneIds) {
        for (String zoneId : zoneIds) {
            zones.put(zoneId, !appId.isEmpty() && !zoneId.isEmpty());
        }
    }

    /**
     * The listener is not kept: it hears only the zones configured so far, once, whereas the real
     * SDK keeps it for later changes.
     */
    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        for (Map.Entry<String, Boolean> zone : zones.entrySet()) {
            listener.onAdColonyAdAvailabilityChange(zone.getValue(), zone.getKey());
        }
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        v4vcListeners.add(listener);
    }

    static boolean isReady(String zoneId) {
        return Boolean.TRUE.equals(zones.get(zoneId));
    }

    static void reward(AdColonyV4VCReward reward) {
        for (AdColonyV4VCListener listener : v4vcListeners) {
            listener.onAdColonyV4VCReward(reward);
        }
    }
}
