package com.belretec.messenger.support;

import java.util.List;

public final class ConfigIntProvider implements LongSupplier {
    @Override
    public final Object get() {
        // Reads the flag list and supplier first so both are initialised before the value is read
        List flags = FlagLists.allFlags;
        FlagValuesSupplier.instance.get();
        return (int) ((Long) FlagValues.limit.read()).longValue();
    }
}
