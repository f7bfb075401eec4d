/*
 * Holds an executor, config, store and monitor as final fields, set once by the constructor and
 * never replaced.
 */
package com.belretec.messenger.support;

import java.util.concurrent.Executor;

public final class ServiceDependencies {

    public final Executor executor;
    public final ServiceConfig config;
    public final ServiceStore store;
    public final ServiceMonitor monitor;

    public ServiceDependencies(Executor executor, ServiceConfig config, ServiceStore store, ServiceMonitor monitor) {
        this.executor = executor;
        this.config = config;
        this.store = store;
        this.monitor = monitor;
    }
}
