/*
 * Supplier that calls get() on LazyFlagHolder.instance, then returns the current Boolean held by
 * BooleanFlagStore.enabledFlag.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class BooleanPrefSupplier implements LongSupplier {
    @Override
    public final Object get() {
        List list = FlagLists.ENTRIES;
        LazyFlagHolder.instance.get();
        Boolean bool = (Boolean) BooleanFlagStore.enabledFlag.getValue();
        return bool;
    }
}
