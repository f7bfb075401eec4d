/*
 * Orders ValueEntry objects by their value fields using compareValues, which places null before
 * any non-null value.
 */
package com.belretec.messenger.support;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ValueComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((ValueEntry) obj).value, ((ValueEntry) obj2).value);
    }
}
