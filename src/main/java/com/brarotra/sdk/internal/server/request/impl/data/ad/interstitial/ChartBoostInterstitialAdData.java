/*
 * Server data for this network's interstitial: app id and app signature.
 */
package com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial;

import com.brarotra.sdk.internal.server.request.impl.data.ad.BaseAdData;

public class ChartBoostInterstitialAdData extends BaseAdData {
    public String appId;
    public String appSignature;
}
