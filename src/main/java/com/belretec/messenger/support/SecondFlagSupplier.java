package com.belretec.messenger.support;

import java.util.List;

public final class SecondFlagSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        List defaults = FlagDefaults.VALUES;
        // Touches the source first so the flag is initialised before it is read.
        SecondFlagSource.INSTANCE.get();
        Boolean value = (Boolean) SecondFlag.INSTANCE.read();
        return value;
    }
}
