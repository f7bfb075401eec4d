/*
 * Touches FlagLists.entries, calls FlagBootstrap.supplier.get(), then returns
 * FeatureFlags.flag.read() cast to Boolean.
 */
package com.belretec.messenger.ofs;

import java.util.List;

public final class BooleanFlagSupplier implements Z43 {

    @Override
    public final Object a() {
        List list = FlagLists.entries;
        FlagBootstrap.supplier.get();
        Object value = FeatureFlags.flag.read();
        return (Boolean) value;
    }
}
