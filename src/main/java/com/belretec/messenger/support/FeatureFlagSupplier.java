/*
 * Returns the Boolean feature flag read from FeatureFlagValues. The getClass call makes a null
 * value throw NullPointerException instead of being returned.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class FeatureFlagSupplier implements FlagReader {
    @Override
    public final Object get() {
        List defaults = FlagDefaults.list;
        FlagSupplierHolder.supplier.get();
        Boolean value = (Boolean) FeatureFlagValues.flag.read();
        value.getClass();
        return value;
    }
}
