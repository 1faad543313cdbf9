// Stand-in for the AdColony SDK: a rewarded (V4VC) video ad of one zone (see AdColonyAd); once
// played it gives a successful reward to AdColony's V4VC listeners.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

    public AdColonyV4VCAd(String zoneId) {
        super(zoneId);
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    void played() {
        // The reward here is always a success; the real SDK can report a failed reward.
        AdColony.reward(new AdColonyV4VCReward(true));
    }
}
