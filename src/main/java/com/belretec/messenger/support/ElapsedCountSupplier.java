/*
 * Returns elapsedCountFlag's long value narrowed to an int, keeping only its low 32 bits.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class ElapsedCountSupplier implements LongSupplier {
    @Override
    public final Object get() {
        List registered = FlagDefinitions.registered;
        FlagLists.supplier.get();
        return (int)(long)StringFlags.elapsedCountFlag.read();
    }
}
