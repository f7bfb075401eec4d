/*
 * Closed float interval start..endInclusive implementing Kotlin's ClosedRange, with the bounds
 * boxed as Float for the generic accessors. A range is empty when start is not <= endInclusive.
 * Every empty range equals every other and shares one hash, so bounds matter for equality only
 * when a range is not empty.
 */
package com.belretec.messenger.support;

import kotlin.ranges.ClosedRange;

public final class FloatRange implements ClosedRange {
    public final float start;
    public final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public final Comparable getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    @Override
    public final Comparable getStart() {
        return Float.valueOf(this.start);
    }

    @Override
    public final boolean isEmpty() {
        // Negating <= makes a NaN bound count as empty too, since any comparison with NaN is
        // false.
        return !(this.start <= this.endInclusive);
    }

    /** ClosedRange's contains, which javac can't take from the Kotlin interface: start <= value <= endInclusive. */
    @Override
    public final boolean contains(Comparable value) {
        // A value that is not a Number throws ClassCastException here.
        float f = ((Number) value).floatValue();
        return this.start <= f && f <= this.endInclusive;
    }

    /**
     * Compares two boxed numbers by their float values.
     */
    public final boolean lessThanOrEqual(Comparable comparable, Comparable comparable2) {
        return ((Number) comparable).floatValue() <= ((Number) comparable2).floatValue();
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof FloatRange)) {
            return false;
        }
        // Two empty ranges are equal even when their bounds differ, for example 5..1 and 3..2.
        if (isEmpty() && ((FloatRange) obj).isEmpty()) {
            return true;
        }
        FloatRange floatRange = (FloatRange) obj;
        return this.start == floatRange.start && this.endInclusive == floatRange.endInclusive;
    }

    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range returns -1, which keeps hashCode consistent with equals for empty
            // ranges.
            return -1;
        }
        return (Float.floatToIntBits(this.start) * 31) + Float.floatToIntBits(this.endInclusive);
    }

    public final String toString() {
        // Prints the bounds joined by "..", for example "1.0..2.5".
        return this.start + ".." + this.endInclusive;
    }
}
