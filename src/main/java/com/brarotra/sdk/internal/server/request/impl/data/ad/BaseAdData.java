package com.brarotra.sdk.internal.server.request.impl.data.ad;

import java.io.Serializable;

/**
 * The data that the server sends for one ad; each network's subclass holds the ids it needs.
 */
public abstract class BaseAdData implements Serializable {
}
