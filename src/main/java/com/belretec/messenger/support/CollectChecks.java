/*
 * Static checks that return their input, so they can be used inside expressions. checkNonNegative
 * names the bad argument in its exception. checkElementsNotNull scans only the first length slots.
 */
package com.belretec.messenger.support;

/**
 * Argument checks of the array-backed collection builders (as Guava's CollectPreconditions and ObjectArrays do them).
 */
public final class CollectChecks {
    private CollectChecks() {
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static Object[] checkElementsNotNull(int length, Object[] elements) {
        // Slots from length onward are not checked. For example, length 2 over {a, null, null}
        // throws "at index 1".
        for (int i = 0; i < length; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return elements;
    }
}
