/*
 * Keeps the given callbacks and, during construction, registers an observer that refers back to
 * this registrar on the lifecycle host.
 */
package com.belretec.messenger.support;

public final class LifecycleObserverRegistrar {
    public final LifecycleCallbacks callbacks;

    public LifecycleObserverRegistrar(LifecycleHost host, LifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
        host.addObserver(new RegistrarObserver(this));
    }
}
