package com.belretec.messenger.support;

import java.util.List;

public final class IntFlagSupplier implements LongSupplier {
    @Override
    public final Object get() {
        List flags = FlagLists.flags;
        LazyFlags.provider.get();
        Object value = StringFlags.longFlag.get();
        return (int) ((Long) value).longValue();
    }
}
