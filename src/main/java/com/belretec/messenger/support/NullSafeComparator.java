/*
 * Compares two Comparables, with null ordered before any non-null value.
 */
package com.belretec.messenger.support;

public class NullSafeComparator {

     public static int compareNullable(Comparable a, Comparable b) {
        // The same reference, including two nulls, counts as equal.
        if (a == b) {
            return 0;
        }

        if (a == null) {
            return -1;
        }

        if (b == null) {
            return 1;
        }

        return a.compareTo(b);
    }

}
