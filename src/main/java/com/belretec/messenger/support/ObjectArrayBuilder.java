/*
 * Grows an Object array as batches of elements are appended, tracking the used length in size.
 * When space runs out it copies into a larger array; when forceCopy is set it clones the array
 * before the next write, so the array held before is left unchanged.
 */
package com.belretec.messenger.support;

import java.util.Arrays;

/**
 * An object array builder.
 */
public final class ObjectArrayBuilder {
    public Object[] contents;
    public boolean forceCopy;
    public int size;

    public ObjectArrayBuilder() {
        // Starts with capacity 4.
        CollectChecks.checkNonNegative(4, "initialCapacity");
        this.contents = new Object[4];
        this.size = 0;
    }

    public final void add(Object... elements) {
        int length = elements.length;
        CollectChecks.checkElementsNotNull(length, elements);
        int required = this.size + length;
        Object[] current = this.contents;
        if (current.length < required) {
            int oldLength = current.length;
            // A negative required means size plus length overflowed int.
            if (required >= 0) {
                // Grows by half plus one, e.g. 4 to 7; if still short it jumps to the power of two
                // above required minus one, e.g. required 20 gives highestOneBit(19) = 16, shifted
                // to 32.
                int newLength = oldLength + (oldLength >> 1) + 1;
                if (newLength < required) {
                    int lastIndex = required - 1;
                    newLength = Integer.highestOneBit(lastIndex) << 1;
                    // The shift turns negative past 2^30, so the length is capped at MAX_VALUE.
                    if (newLength < 0) {
                        newLength = Integer.MAX_VALUE;
                    }
                }
                this.contents = Arrays.copyOf(current, newLength);
                // The fresh copy is not shared, so no later clone is needed.
                this.forceCopy = false;
            } else {
                throw new AssertionError("cannot store more than MAX_VALUE elements");
            }
        } else if (this.forceCopy) {
            this.contents = (Object[]) current.clone();
            this.forceCopy = false;
        }
        System.arraycopy(elements, 0, this.contents, this.size, length);
        this.size += length;
    }
}
