/*
 * Returns a flag value as a String; a value of any other type fails the cast with
 * ClassCastException.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class StringConfigValue implements LongSupplier {
    @Override
    public final Object get() {
        List list = FlagLists.all;
        LazyFlags.holder.get();
        return (String) StringFlags.configValue.value();
    }
}
