/*
 * Holds an atomic reference that starts empty and a dispatcher made by StateDispatchers, plus a
 * nested type pairing a StateSource with a StateTarget.
 */
package com.belretec.messenger.support;

import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public final class ScopedStateHolder {
    public final AtomicReference pendingCallback = new AtomicReference(null);
    public final Dispatcher dispatcher = StateDispatchers.create();

    public static final class PendingRequest {
        public final StateSource source;
        public final StateTarget target;

        public PendingRequest(@NotNull StateSource stateSource, @NotNull StateTarget stateTarget) {
            this.source = stateSource;
            this.target = stateTarget;
        }
    }
}
