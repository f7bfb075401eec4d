/*
 * Supplies the current measurement id flag value as a boxed Long.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class MeasurementIdProvider implements Held {
    @Override
    public final Object getMeasurementId() {
        List flags = FlagRegistry.flags;
        FlagsHolder.instance.get();
        Long value = (Long) MeasurementFlags.idFlag.get();
        // A null flag value fails here with NullPointerException rather than being returned.
        value.getClass();
        return value;
    }
}
