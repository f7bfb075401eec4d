/*
 * Forces LazyFlags.supplier, then returns stringFlag's value cast to String; any other type fails
 * the cast.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class StringFlagSupplier implements LongSupplier {
    @Override
    public final Object get() {
        List flags = FlagLists.flags;
        LazyFlags.supplier.get();
        return (String) StringFlags.stringFlag.getValue();
    }
}
