/*
 * Returns FeatureFlagDefinitions.featureFlag as a Boolean after reading the flag list and calling
 * DefaultProvider2.instance.get().
 */
package com.belretec.messenger.support;

import java.util.List;

public final class FeatureFlagSupplier2 implements ValueSupplier {
    @Override
    public final Object get() {
        List all = FlagLists.all;
        DefaultProvider2.instance.get();
        Boolean value = (Boolean) FeatureFlagDefinitions.featureFlag.read();
        return value;
    }
}
