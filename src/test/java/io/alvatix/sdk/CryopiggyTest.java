/*
 * Checks that Application.onCreate copies the DELAY_BEFORE_HTML meta-data into the Config
 * singleton. The test edits the package manager's mutable meta-data before each call.
 */
package io.alvatix.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import io.alvatix.sdk.data.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CryopiggyTest {

    private static final String DELAY = "io.alvatix.sdk.DELAY_BEFORE_HTML";

    @Test
    public void appStartLoadsDelayFromManifest() {
        Application app = RuntimeEnvironment.getApplication();
        // This is the Bundle the app reads in onCreate, so edits made here take effect on the next
        // call.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;

        metaData.putInt(DELAY, 750);
        app.onCreate();
        assertEquals(750, Config.getInstance().getDelayBeforeHtml());

        metaData.remove(DELAY);   // not set: no delay
        // The same singleton is loaded again, so the missing key must replace the earlier 750 with
        // 0 instead of keeping it.
        app.onCreate();
        assertEquals(0, Config.getInstance().getDelayBeforeHtml());
    }
}
