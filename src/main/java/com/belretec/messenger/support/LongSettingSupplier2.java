/*
 * Reads a Long flag value. It calls the registry's supplier first and discards that call's result.
 */
package com.belretec.messenger.support;

public final class LongSettingSupplier2 implements FlagValueSource {
    @Override
    public final Object read() {
        FlagRegistry.supplier.get();
        Long value = (Long) LongFlags.flag.getValue();
        return value;
    }
}
