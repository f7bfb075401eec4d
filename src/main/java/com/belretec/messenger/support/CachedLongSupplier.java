/*
 * Returns StringFlags.I.a() cast to Long, after reading FlagLists.a and calling LazyFlags.e.get().
 */
package com.belretec.messenger.support;

import java.util.List;

public final class CachedLongSupplier implements Z43 {
    @Override
    public final Object a() {
        List flags = FlagLists.a;
        LazyFlags.e.get();
        Long longValue = (Long) StringFlags.I.a();
        return longValue;
    }
}
