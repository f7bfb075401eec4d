/*
 * Returns the string flag value after first calling the flag initializer's supplier.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class StringSettingSupplier implements LongSupplier {
    @Override
    public final Object get() {
        List flags = FlagRegistry.ALL_FLAGS;
        FlagInitializer.supplier.get();
        return (String) StringFlags.stringValueFlag.get();
    }
}
