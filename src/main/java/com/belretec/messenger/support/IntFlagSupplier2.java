/*
 * Reads StringFlags.longFlag and narrows it to int by keeping the low 32 bits, so 4294967297
 * becomes 1. It reads the flag list and LazyFlags first.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class IntFlagSupplier2 implements ValueSupplier {
    @Override
    public final Object get() {
        List all = FlagLists.all;
        LazyFlags.instance.get();
        return (int) ((Long) StringFlags.longFlag.read()).longValue();
    }
}
