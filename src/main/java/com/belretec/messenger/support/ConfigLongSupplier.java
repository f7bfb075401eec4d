/*
 * Returns the Long read from StringFlags.configValue after touching the defaults list and the lazy
 * provider; a null value throws NullPointerException through getClass().
 */
package com.belretec.messenger.support;

import java.util.List;

public final class ConfigLongSupplier implements LongSupplier {
    @Override // com.belretec.messenger.support.LongSupplier
    public final Object get() {
        List list = FlagLists.defaults;
        LazyFlags.provider.get();
        Long l = (Long) StringFlags.configValue.read();
        l.getClass();
        return l;
    }
}
