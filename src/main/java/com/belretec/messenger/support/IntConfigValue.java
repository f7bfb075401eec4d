package com.belretec.messenger.support;

import java.util.List;

/**
 * Returns a long flag value narrowed to an Integer; the cast keeps only the low 32 bits, so
 * 4294967301 becomes 5.
 */
public final class IntConfigValue implements LongSupplier {
    @Override
    public final Object get() {
        List list = FlagLists.all;
        LazyIntFlags.holder.get();
        return Integer.valueOf((int) ((Long) LongFlags.configValue.value()).longValue());
    }
}
