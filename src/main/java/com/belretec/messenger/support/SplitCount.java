/*
 * Splits a total length into count parts separated by fixed spacing. The leftover is spread one
 * unit at a time over the first parts.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public final class SplitCount {

    public final int count;

    public SplitCount(int count) {
        this.count = count;
        // Zero or negative counts are rejected at construction, so splitSizes never divides by
        // zero.
        if (count <= 0) {
            String message = StringFormatter3.surround(count, "Provided count ", " should be larger than zero");
            throw new IllegalArgumentException(message.toString());
        }
    }

    public final ArrayList splitSizes(int totalSize, int spacing) {
        // Example: count 3 with spacing 5 and a total of 100 leaves 90, giving 30, 30, 30. A total
        // of 101 leaves 91, giving 31, 30, 30.
        int size = (totalSize - ((this.count - 1) * spacing)) / this.count;
        int remainder = (totalSize - ((this.count - 1) * spacing)) % this.count;
        ArrayList arrayList = new ArrayList(this.count);
        for (int i = 0; i < this.count; i++) {
            arrayList.add(Integer.valueOf(size + (i < remainder ? 1 : 0)));
        }
        return arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SplitCount && this.count == ((SplitCount) obj).count) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -this.count;
    }
}
