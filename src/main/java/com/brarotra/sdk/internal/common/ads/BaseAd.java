/*
 * Base of each network's ad: subclasses load, describe and destroy their ad and report failures
 * through notifyFailed, while showAd runs the onShow hook. The typed adData is fixed at
 * construction. isActivityAvailable lets a subclass check the manifest before it uses a network's
 * activity.
 */
package com.brarotra.sdk.internal.common.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.brarotra.sdk.internal.server.request.impl.data.ad.BaseAdData;

/**
 * One ad of one network, built from the data that the server sent for it.
 */
public abstract class BaseAd<T extends BaseAdData> {

    protected final T adData;

    public BaseAd(T adData) {
        this.adData = adData;
    }

    public abstract String getDescription();

    public abstract void load(Context context);

    public abstract void destroy();

    protected abstract void notifyFailed(String reason);

    public void showAd(Context context) {
        onShow(context);
    }

    /**
     * Runs when the ad is shown, before the network shows it.
     */
    protected void onShow(Context context) {
    }

    /**
     * Whether the app's manifest declares this activity, as a network SDK needs its activities.
     */
    protected boolean isActivityAvailable(Context context, String className) {
        try {
            // getActivityInfo throws NameNotFoundException when this package declares no activity
            // with that class name; flags 0 asks for no extra information.
            context.getPackageManager().getActivityInfo(new ComponentName(context, className), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
