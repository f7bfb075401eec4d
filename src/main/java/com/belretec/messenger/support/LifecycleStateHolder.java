/*
 * Abstract lifecycle source: subclasses report the current State and manage observers, and
 * reference gives them an atomic slot that starts at null.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.LifecycleObserver;

import androidx.lifecycle.Lifecycle.State;

import java.util.concurrent.atomic.AtomicReference;

public abstract class LifecycleStateHolder {
    public final AtomicReference reference = new AtomicReference(null);

    public abstract State getState();

    public abstract void addObserver(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);
}
