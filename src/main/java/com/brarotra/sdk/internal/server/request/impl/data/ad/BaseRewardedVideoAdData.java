/*
 * Common parent of the data that rewarded video ads are built from.
 */
package com.brarotra.sdk.internal.server.request.impl.data.ad;

public abstract class BaseRewardedVideoAdData extends BaseAdData {
}
