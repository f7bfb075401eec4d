/*
 * Factory that, on each get, pulls a Context and two ServiceHandles from its providers and wraps
 * them in a new ContextServices.
 */
package com.belretec.messenger.support;

import android.content.Context;

public final class ContextProvider implements InstanceFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;

    public ContextProvider(ValueProvider contextProvider, ValueProvider first2, ValueProvider second) {
        this.contextProvider = contextProvider;
        this.firstProvider = first2;
        this.secondProvider = second;
    }

    @Override
    public final Object get() {
        // Providers are queried in the order context, first, second, all three on every call; a
        // value of another type fails with ClassCastException.
        Context context = (Context) this.contextProvider.get();
        ServiceHandle tracer = (ServiceHandle) this.firstProvider.get();
        ServiceHandle metricRegistry = (ServiceHandle) this.secondProvider.get();
        return new ContextServices(context, tracer, metricRegistry);
    }
}
