/*
 * Abstract base with the same event shape as EventHandler: origin, name, params and timestamp,
 * plus an int identity hash.
 */
package com.belretec.messenger.support;

import android.os.Bundle;

/**
 * The measurement service's event-listener endpoint: an identity hash and the events it is given.
 */
public abstract class EventSinkBase {
    public abstract int identityHash();

    public abstract void logEvent(String origin, String name, Bundle params, long timestamp);
}
