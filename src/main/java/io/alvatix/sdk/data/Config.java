/*
 * Holds one shared Config whose load reads the manifest's meta-data into the delay that
 * getDelayBeforeHtml returns. load runs from Cryopiggy.init; until it runs, or when the package
 * lookup fails, the delay stays at its default of 0.
 */
package io.alvatix.sdk.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import io.alvatix.sdk.utils.LogUtils;

/**
 * The app's settings for the SDK, read from meta-data in the app's manifest.
 */
public class Config {

    /**
     * The meta-data key; its value is read with getInt, so a value of another type reads as 0.
     */
    private static final String DELAY_BEFORE_HTML = "io.alvatix.sdk.DELAY_BEFORE_HTML";

    private static final Config instance = new Config();

    private long delayBeforeHtml;

    public static Config getInstance() {
        return instance;
    }

    public void load(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing entry (or no meta-data at all) means no delay.
            delayBeforeHtml = info.metaData == null ? 0 : info.metaData.getInt(DELAY_BEFORE_HTML);
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged; the delay keeps its earlier value.
            LogUtils.error(e);
        }
    }

    /**
     * @return milliseconds WebActivity keeps an HTML ad behind a spinner
     */
    public long getDelayBeforeHtml() {
        return delayBeforeHtml;
    }
}
