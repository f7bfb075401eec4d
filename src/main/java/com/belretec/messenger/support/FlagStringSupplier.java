/*
 * Returns StringFlagDefinitions.stringFlag as a String after reading the flag list and calling
 * StringFlagGroup.instance.get().
 */
package com.belretec.messenger.support;

import java.util.List;

public final class FlagStringSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        List all = FlagLists.all;
        StringFlagGroup.instance.get();
        return (String) StringFlagDefinitions.stringFlag.read();
    }
}
