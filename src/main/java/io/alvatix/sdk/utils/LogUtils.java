/*
 * Writes the SDK's log lines under one tag; the format variants build the message with
 * String.format, so the arguments must match the format's specifiers.
 */
package io.alvatix.sdk.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "Alvatix";

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    public static void wtf(Throwable throwable) {
        Log.wtf(TAG, throwable);
    }
}
