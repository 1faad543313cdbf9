/*
 * Abstract base for ad formats that keeps one state value and turns lifecycle steps into
 * BannerListener callbacks. Subclasses implement load and show and call the protected fire
 * methods. Most of those methods only act from one expected state, so callbacks follow the order
 * request, load, show, then click or dismiss. fireOnRequest and fireOnFail set their state
 * unconditionally.
 */
package io.alvatix.sdk.banner;

import android.app.Activity;

import java.util.Map;

public abstract class Banner {

    enum State {
        REQUESTED,
        LOADED,
        SHOWED,
        FAILED,
        DISMISSED,
        CLICKED
    }

    public interface BannerListener {
        void onRequest(Banner banner);
        void onLoad(Banner banner);
        void onFail(Banner banner);
        void onShow(Banner banner);
        void onClick(Banner banner);
        void onDismiss(Banner banner);
    }

    private final Map<String, String> properties;
    private Activity activity;
    private BannerListener listener;
    /**
     * Null until fireOnRequest, so a load, show, click or dismiss reported before a request is
     * silently dropped.
     */
    private State state;

    public Banner(Activity activity, Map<String, String> properties, BannerListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.properties = properties;
    }

    public abstract void load();
    public abstract void show();

    /**
     * After a click the state is CLICKED, so a later fireOnDismiss is ignored and the listener
     * gets no onDismiss.
     */
    protected void fireOnClick() {
        if (state == State.SHOWED) {
            state = State.CLICKED;
            if (listener != null) {
                listener.onClick(this);
            }
        }
    }

    protected void fireOnDismiss() {
        if (state == State.SHOWED) {
            state = State.DISMISSED;
            if (listener != null) {
                listener.onDismiss(this);
            }
        }
    }

    /**
     * Fires from any state, including FAILED, so repeated failures repeat the callback.
     */
    protected void fireOnFail() {
        state = State.FAILED;
        if (listener != null) {
            listener.onFail(this);
        }
    }

    /**
     * Only the first load after a request counts; a second fireOnLoad finds LOADED and is dropped.
     */
    protected void fireOnLoad() {
        if (state == State.REQUESTED) {
            state = State.LOADED;
            if (listener != null) {
                listener.onLoad(this);
            }
        }
    }

    /**
     * Resets the state from any value, so a banner can be requested again after failing or being
     * dismissed.
     */
    protected void fireOnRequest() {
        state = State.REQUESTED;
        if (listener != null) {
            listener.onRequest(this);
        }
    }

    protected void fireOnShow() {
        if (state == State.LOADED) {
            state = State.SHOWED;
            if (listener != null) {
                listener.onShow(this);
            }
        }
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    protected Activity getActivity() {
        return activity;
    }

    /**
     * State changes still happen after this, but no callbacks are delivered.
     */
    public void removeListener() {
        listener = null;
    }
}
