// Stand-in for the AdColony SDK: an ad of one zone, ready when AdColony configured the zone as
// available; showing it reports the start and then the finished attempt, as if the user closed it.
package com.jirbo.adcolony;

public class AdColonyAd {

    final String zoneId;
    AdColonyAdListener listener;

    AdColonyAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean isReady() {
        return AdColony.isReady(zoneId);
    }

    public void show() {
        listener.onAdColonyAdStarted(this);
        played();
        listener.onAdColonyAdAttemptFinished(this);
    }

    void played() {
    }
}
