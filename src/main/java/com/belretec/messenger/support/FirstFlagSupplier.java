/*
 * Supplies the Boolean read from FirstFlag.INSTANCE after first calling
 * FirstFlagSource.INSTANCE.get().
 */
package com.belretec.messenger.support;

import java.util.List;

public final class FirstFlagSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        List defaults = FlagDefaults.VALUES;
        FirstFlagSource.INSTANCE.get();
        Boolean value = (Boolean) FirstFlag.INSTANCE.read();
        return value;
    }
}
