/*
 * Server data for this network's rewarded video: app id and zone id.
 */
package com.brarotra.sdk.internal.server.request.impl.data.ad.video;

import com.brarotra.sdk.internal.server.request.impl.data.ad.BaseRewardedVideoAdData;

public class AdcolonyRewardedVideoAdData extends BaseRewardedVideoAdData {
    public String appId;
    public String zoneId;
}
