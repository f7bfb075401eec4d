/*
 * Returns the int flag value, narrowing the stored Long, after calling the flag initializer's
 * supplier.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class IntSettingSupplier implements LongSupplier {
    @Override
    public final Object get() {
        List flags = FlagRegistry.ALL_FLAGS;
        FlagInitializer.supplier.get();
        return (int) ((Long) StringFlags.intValueFlag.get()).longValue();
    }
}
