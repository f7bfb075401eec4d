package com.belretec.messenger.support;

import java.util.concurrent.atomic.AtomicReference;

public abstract class LifecycleStateHolder {
    /**
     * Holds one value shared across threads; starts as null.
     */
    public final AtomicReference reference = new AtomicReference(null);

    public abstract LifecycleState getState();

    public abstract void addObserver(StateObserver observer);

    public abstract void removeObserver(StateObserver observer);
}
