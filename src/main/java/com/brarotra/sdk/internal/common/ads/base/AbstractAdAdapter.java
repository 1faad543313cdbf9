/*
 * Connects one ad network's ad to an AdLifecycleListener. Subclasses call the notify methods from
 * their network callbacks, and the two flags decide what reaches the listener. A load is reported
 * as loaded or as failed, never both. Display, click and close events pass any number of times
 * until a failure, even if no load has been reported yet.
 */
package com.brarotra.sdk.internal.common.ads.base;

import android.content.Context;

import com.brarotra.sdk.internal.common.ads.BaseAd;
import com.brarotra.sdk.internal.server.request.impl.data.ad.BaseAdData;

public abstract class AbstractAdAdapter<T extends BaseAdData> extends BaseAd<T> {

    private AdLifecycleListener listener;
    /**
     * Once either flag is set, neither can change again, so the first load outcome is final.
     */
    private boolean loaded = false;
    private boolean failed = false;

    public AbstractAdAdapter(T ad, AdLifecycleListener listener) {
        super(ad);
        this.listener = listener;
    }

    // Load and failure are reported at most once; after a failure no further events are passed on.
    @Override
    protected final void notifyFailed(String reason) {
        if (!loaded && !failed) {
            failed = true;
            if (listener != null) {
                listener.onFailed(reason);
            }

        }
    }

    protected void notifyLoaded() {
        if (!loaded && !failed) {
            loaded = true;
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    /**
     * Only runs the onShow hook; each shown subclass calls this first and then asks its own
     * network to show the ad.
     */
    public void showAd(Context context) {
        onShow(context);
    }

    protected void notifyDisplayed() {
        // Only a failure blocks these events, and they are not deduplicated; with a null listener
        // they are dropped.
        if (!failed) {
            if (listener != null) {
                listener.onDisplayed();
            }
        }
    }

    protected void notifyClicked() {
        if (!failed) {
            if (listener != null) {
                listener.onClicked();
            }
        }
    }

    protected void notifyClosed() {
        if (!failed) {
            if (listener != null) {
                listener.onClosed();
            }
        }
    }
}
