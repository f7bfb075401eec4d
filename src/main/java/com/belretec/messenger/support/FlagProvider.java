/*
 * Returns the current enabledFlag value as a Boolean after touching FlagLists.entries and
 * FlagState.supplier.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class FlagProvider implements ValueSupplier {
    @Override
    public final Object get() {
        List list = FlagLists.entries;
        FlagState.supplier.get();
        Boolean value = (Boolean) FlagDefinitions.enabledFlag.value();
        // A null flag value throws NullPointerException here, so null is never returned.
        value.getClass();
        return value;
    }
}
