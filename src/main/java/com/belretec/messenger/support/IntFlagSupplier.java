/*
 * Forces LazyFlags.supplier, then returns longFlag narrowed to int; for example, 4294967297
 * becomes 1.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class IntFlagSupplier implements LongSupplier {
    @Override
    public final Object get() {
        List flags = FlagLists.flags;
        LazyFlags.supplier.get();
        return (int) ((Long) StringFlags.longFlag.getValue()).longValue();
    }
}
