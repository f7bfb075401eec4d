package com.belretec.messenger.support;

import java.util.List;

public final class StringFlagSupplier implements LongSupplier {
    @Override
    public final Object get() {
        List flags = FlagLists.flags;
        LazyFlags.provider.get();
        Object value = StringFlags.stringFlag.get();
        return (String) value;
    }
}
