/*
 * Provider returning the Boolean read from FlagValues.flag; the getClass call makes a null read
 * throw NullPointerException instead of returning null.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class BooleanFlagProvider implements Provider {
    @Override // com.belretec.messenger.support.Provider
    public final Object provide() {
        List list = FlagLists.entries;
        FlagDefaults.holder.get();
        Boolean value = (Boolean) FlagValues.flag.read();
        value.getClass();
        return value;
    }
}
