package com.belretec.messenger.support;

import java.util.List;

public final class ValueProvider implements ValueSupplier {
    @Override
    public final Object getValue() {
        // Reading the registry makes sure its flags are set up first
        List flags = FlagRegistry.allFlags;
        FlagSupplierHolder.supplier.get();
        Boolean value = (Boolean) FeatureFlags.flag.value();
        value.getClass();
        return value;
    }
}
