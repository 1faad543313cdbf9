/*
 * Server data for this network's interstitial: its placement id.
 */
package com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial;

import com.brarotra.sdk.internal.server.request.impl.data.ad.BaseAdData;

public class FacebookInterstitialAdData extends BaseAdData {
    public String placementId;
}
