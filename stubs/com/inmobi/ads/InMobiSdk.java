// Stand-in for the InMobi SDK, which no registry serves: init marks the SDK initialised; until
// then its interstitials refuse to load.
package com.inmobi.ads;

import android.content.Context;

public class InMobiSdk {

    static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
