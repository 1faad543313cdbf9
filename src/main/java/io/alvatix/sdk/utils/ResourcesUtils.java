/*
 * Decodes the SDK's close icon; Cryopiggy.init must run first, since the resources come from its
 * stored context.
 */
package io.alvatix.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.alvatix.sdk.Cryopiggy;
import io.alvatix.sdk.R;

public class ResourcesUtils {

    public static Bitmap getCloseIcon() {
        return BitmapFactory.decodeResource(Cryopiggy.getContext().getResources(), R.drawable.close);
    }
}
