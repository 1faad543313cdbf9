// Stand-in for the Chartboost SDK: its errors; CBImpressionError says why an ad failed to load.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        INVALID_CREDENTIALS
    }
}
