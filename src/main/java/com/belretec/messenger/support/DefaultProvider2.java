/*
 * Singleton ValueSupplier whose get returns its holder's value cast to ProvidedValue. The holder
 * is built once per instance around a new ProvidedValueImpl.
 */
package com.belretec.messenger.support;

public final class DefaultProvider2 implements ValueSupplier {
    public static final DefaultProvider2 INSTANCE = new DefaultProvider2();
    public final InstanceSupplier holder;

    public DefaultProvider2() {
        ProvidedValueImpl impl = new ProvidedValueImpl();
        holder = new InstanceSupplier(impl);
    }

    @Override
    public final Object get() {
        return (ProvidedValue) holder.value;
    }
}
