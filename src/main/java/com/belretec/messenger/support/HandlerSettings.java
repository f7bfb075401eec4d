/*
 * Immutable pairing of a HandlerFactory and a Looper; both references are fixed at construction.
 */
package com.belretec.messenger.support;

import android.os.Looper;

/** The handler factory and looper a {@link HandlerBuilder} settles on. */
public final class HandlerSettings {
    public final HandlerFactory factory;
    public final Looper looper;

    public HandlerSettings(HandlerFactory factory, Looper looper) {
        this.factory = factory;
        this.looper = looper;
    }
}
