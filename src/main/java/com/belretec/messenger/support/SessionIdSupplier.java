/*
 * Returns sessionIdFlag's current value cast to Long; the results of the two earlier lookups are
 * discarded.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class SessionIdSupplier implements LongSupplier {
    @Override
    public final Object get() {
        List registered = FlagDefinitions.registered;
        FlagLists.supplier.get();
        return (Long)StringFlags.sessionIdFlag.read();
    }
}
