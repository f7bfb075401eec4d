/*
 * When the class loads, registers an IndexedCallback that wraps a CoordinatorFactory with the
 * default ServiceRegistry's listeners, on the current scheduler.
 */
package com.belretec.messenger.support;

public abstract class CoordinatorHolder {
    public static volatile Coordinator coordinator;

    static {
        ServiceRegistry enumerated = ServiceRegistry.DEFAULT;
        Scheduler scheduler = EmptyArrays.currentScheduler();
        CoordinatorFactory factory = new CoordinatorFactory(0);
        // getClass() throws NullPointerException here if DEFAULT is null, before anything is
        // registered.
        enumerated.getClass();
        IndexedCallback w = new IndexedCallback(factory, 17);
        enumerated.listeners.register(scheduler, w);
    }
}
