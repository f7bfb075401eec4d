/*
 * Same as IntPrefSupplier but reads StringFlags.intFlagTwo; the Long is cast to int, keeping its
 * low 32 bits.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class IntPrefSupplierAlt implements LongSupplier {
    @Override
    public final Object get() {
        List list = FlagLists.ENTRIES;
        LazyFlags.instance.get();
        return (int) ((Long) StringFlags.intFlagTwo.getValue()).longValue();
    }
}
