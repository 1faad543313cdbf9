/*
 * Converts dp to pixels with the screen density, rounded; e.g. 10 dp at density 1.5 gives 15 px.
 * Needs Cryopiggy.init first.
 */
package io.alvatix.sdk.utils;

import io.alvatix.sdk.Cryopiggy;

public class ScreenUtils {

    /**
     * @return the given density-independent pixels in pixels of this screen
     */
    public static int dp(int dp) {
        return Math.round(dp * Cryopiggy.getContext().getResources().getDisplayMetrics().density);
    }
}
