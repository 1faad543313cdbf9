/*
 * Keeps the application context for the SDK's helpers and loads Config from the manifest when init
 * runs; getContext returns null until then.
 */
package io.alvatix.sdk;

import android.content.Context;

import io.alvatix.sdk.data.Config;

/**
 * The SDK's start: init is called once from the Application's onCreate, before any banner.
 */
public class Cryopiggy {

    private static Context context;

    public static void init(Context context) {
        // The application context outlives every activity, so it is safe to keep.
        Cryopiggy.context = context.getApplicationContext();
        Config.getInstance().load(Cryopiggy.context);
    }

    public static Context getContext() {
        return context;
    }
}
