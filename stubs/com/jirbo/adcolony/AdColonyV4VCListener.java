// Stand-in for the AdColony SDK: hears the rewards of rewarded ads.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
    void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
