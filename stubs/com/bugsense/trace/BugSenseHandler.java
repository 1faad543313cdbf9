// Stand-in for the BugSense crash-reporting service's client, which no registry serves. It
// reports nothing: it only lets the app start as it would with the real client.
package com.bugsense.trace;

import android.content.Context;

public final class BugSenseHandler {

    private BugSenseHandler() {
    }

    public static void initAndStartSession(Context context, String apiKey) {
    }
}
