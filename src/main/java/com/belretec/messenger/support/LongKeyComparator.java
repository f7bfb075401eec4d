/*
 * Orders Number values by the key the mapper computes from each value's long form.
 */
package com.belretec.messenger.support;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class LongKeyComparator implements Comparator {

    public final LongKeyMapper keyMapper;

    public LongKeyComparator(LongKeyMapper keyMapper) {
        this.keyMapper = keyMapper;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        long first = ((Number) obj).longValue();
        LongKeySelector selector = this.keyMapper;
        // compareValues orders a null key before any non-null key.
        return ComparisonsKt.compareValues(selector.keyOf(first), selector.keyOf(((Number) obj2).longValue()));
    }
}
