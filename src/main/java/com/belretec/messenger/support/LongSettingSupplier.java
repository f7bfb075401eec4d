/*
 * Returns the long flag value as a boxed Long after first calling the flag initializer's supplier.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class LongSettingSupplier implements LongSupplier {
    @Override
    public final Object get() {
        List flags = FlagRegistry.ALL_FLAGS;
        FlagInitializer.supplier.get();
        Long value = (Long) StringFlags.longValueFlag.get();
        return value;
    }
}
