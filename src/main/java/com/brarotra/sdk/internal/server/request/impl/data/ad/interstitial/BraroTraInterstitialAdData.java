/*
 * The ad's HTML and the base URL that its relative links resolve against.
 */
package com.brarotra.sdk.internal.server.request.impl.data.ad.interstitial;

import com.brarotra.sdk.internal.server.request.impl.data.ad.BaseAdData;

public class BraroTraInterstitialAdData extends BaseAdData {
    public String html;
    public String baseUrl;
}
