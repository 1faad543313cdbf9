/*
 * Passed to BraroTraWebViewListener.onSetOrientationProperties with the ad's orientation request.
 */
package com.brarotra.sdk.internal.common.ads.mraid.properties;

/**
 * The orientation that an MRAID ad may ask for.
 */
public enum Orientation {
    PORTRAIT, LANDSCAPE, NONE
}
