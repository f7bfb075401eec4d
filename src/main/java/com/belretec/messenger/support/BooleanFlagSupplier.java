/*
 * Reads the shared flag list, calls the boolean flag source's supplier, then returns the boolean
 * flag's current value as a Boolean.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class BooleanFlagSupplier implements LongSupplier {
    @Override
    public final Object get() {
        final List flags = FlagLists.all;
        BooleanFlagSource.supplier.get();
        final Boolean value = (Boolean) BooleanFlags.booleanFlag.value();
        return value;
    }
}
