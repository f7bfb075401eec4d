/*
 * Orders KeyedEntry objects by their key field using Kotlin's compareValues, which sorts null keys
 * first.
 */
package com.belretec.messenger.support;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class KeyedEntryFieldComparator implements Comparator {

    @Override
    public final int compare(final Object o, final Object o2) {
        return ComparisonsKt.compareValues(((KeyedEntry) o).key, ((KeyedEntry) o2).key);
    }
}
