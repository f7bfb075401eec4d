/*
 * Supplies a Boolean flag. It reads the flag list and calls the group's get(), then returns
 * MeasurementFlags.booleanFlag as read.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class BooleanFlagSupplier2 implements ValueSupplier {
    @Override
    public final Object get() {
        List all = FlagLists.all;
        BooleanFlagGroup.instance.get();
        Boolean value = (Boolean) MeasurementFlags.booleanFlag.read();
        return value;
    }
}
