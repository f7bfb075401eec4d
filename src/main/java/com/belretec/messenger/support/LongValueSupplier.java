/*
 * Returns the Long held by StringFlags.longFlag. FlagLists.flags is read and the provider's get is
 * called first, and both results are discarded.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class LongValueSupplier implements LongSupplier {
    @Override
    public final Object get() {
        List flags = FlagLists.flags;
        FlagProviders.provider.get();
        Long value = (Long) StringFlags.longFlag.getValue();
        return value;
    }
}
