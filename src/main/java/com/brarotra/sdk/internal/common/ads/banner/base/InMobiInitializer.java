/*
 * Guards the InMobi SDK's start-up with a process-wide static flag.
 */
package com.brarotra.sdk.internal.common.ads.banner.base;

import android.content.Context;

import com.inmobi.ads.InMobiSdk;

/**
 * Initialises the InMobi SDK once for the app; later calls do nothing.
 */
public class InMobiInitializer {

    private static boolean initialized = false;

    public static void init(Context context) {
        if (!initialized) {
            InMobiSdk.init(context);
            // Set only after InMobiSdk.init returns, so an init that throws is tried again on the
            // next call.
            initialized = true;
        }
    }
}
