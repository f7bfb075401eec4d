/*
 * A width and height packed into one long as two float bit patterns, with the width in the high 32
 * bits and the height in the low 32 bits. Static helpers work on the raw long, and the wrapper
 * instance only stores it. The UNSPECIFIED constant acts as a sentinel: every accessor except
 * describe throws IllegalStateException when given it.
 */
package com.belretec.messenger.support;

public final class Size2 {
    public static final SizeCompanion Companion = new SizeCompanion(null);
    public static final long UNSPECIFIED;
    public final long packedValue;

    static {
        UNSPECIFIED = 9205357640488583168L;
    }

    public Size2(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * This compares raw bits, so two sizes whose halves differ only in the sign of zero are not
     * the same.
     */
    public static final boolean isSame(long j, long j2) {
        return j == j2;
    }

    public static final float getHeight(long j) {
        if (j != 9205357640488583168L) {
            // Masking keeps the low 32 bits. For width 1.0f and height 2.0f, packed as
            // 0x3F80000040000000, this yields 0x40000000, which is 2.0f.
            return Float.intBitsToFloat((int) (j & 0xffffffffL));
        }
        throw new IllegalStateException("Size is unspecified");
    }

    public static final float getMinDimension(long j) {
        if (j != 9205357640488583168L) {
            // Clearing each half's sign bit compares magnitudes, so width -3f and height 2f give
            // 2f.
            return Math.min(Float.intBitsToFloat((int) (j >> 32 & 0x7fffffffL)), Float.intBitsToFloat((int) (j & 0x7fffffffL)));
        }
        throw new IllegalStateException("Size is unspecified");
    }

    public static final float getWidth(long j) {
        if (j != 9205357640488583168L) {
            return Float.intBitsToFloat((int) (j >> 32));
        }
        throw new IllegalStateException("Size is unspecified");
    }

    public static final boolean isEmpty(long j) {
        if (j == 9205357640488583168L) {
            throw new IllegalStateException("Size is unspecified");
        }
        // The sign bits of the two halves decide what is masked out before the zero test.
        long j2 = j & ~(((0x8000000080000000L & j) >>> 31) * -1);
        // A half with its sign bit set, including -0.0f, makes the result true whichever half it
        // is.
        return (j2 & 0xffffffffL & j2 >>> 32) == 0L;
    }

    public static String describe(long j) {
        if (j == 9205357640488583168L) {
            return "Size.Unspecified";
        }
        // The width is printed first and the height second, each through FloatFormat.
        return "Size(" + FloatFormat.format(getWidth(j)) + ", " + FloatFormat.format(getHeight(j)) + ")";
    }

    public final boolean equals(Object other) {
        return (other instanceof Size2) && this.packedValue == ((Size2) other).packedValue;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return describe(this.packedValue);
    }
}
