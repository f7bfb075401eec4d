/*
 * Supplies the long flag from FlagDefinitions narrowed to an int after touching FlagLists and
 * LazyFlags; the int cast keeps only the low 32 bits.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class IntProvider implements ValueSupplier {
    @Override // com.belretec.messenger.support.ValueSupplier
    public final Object get() {
        List flags = FlagLists.values;
        LazyFlags.instance.get();
        return (int) ((Long) FlagDefinitions.longFlag.value()).longValue();
    }
}
