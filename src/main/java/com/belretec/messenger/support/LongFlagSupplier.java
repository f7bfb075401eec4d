/*
 * Reads the shared flag list, calls the long flag source's supplier, then returns
 * StringFlags.longFlag's current value as a Long.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class LongFlagSupplier implements LongSupplier {
    @Override
    public final Object get() {
        final List flags = FlagLists.all;
        LongFlagSource.supplier.get();
        final Long value = (Long) StringFlags.longFlag.value();
        return value;
    }
}
