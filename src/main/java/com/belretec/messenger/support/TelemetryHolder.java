/*
 * When the class loads, registers a FactoryAdapter around an InstanceFactory with the shared
 * service registry on the shared scheduler; instance starts out null.
 */
package com.belretec.messenger.support;

public abstract class TelemetryHolder {
    public static volatile ServiceHandle instance;

    static {
        final ServiceRegistry registry = ServiceRegistry.instance;
        final Scheduler scheduler = EmptyArrays.scheduler();
        final InstanceFactory factory = new InstanceFactory(2);
        final FactoryAdapter adapter = new FactoryAdapter(factory, 17);
        registry.entries.register(scheduler, adapter);
    }
}
