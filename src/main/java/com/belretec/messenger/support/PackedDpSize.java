/*
 * Value wrapper for two floats packed as bit patterns in one long. unpackHeight reads the high 32
 * bits and unpackWidth reads the low 32 bits. Equality and hashing use the raw long, so two values
 * with different bits are unequal even when the floats compare equal, as 0.0 and -0.0 do.
 */
package com.belretec.messenger.support;

public final class PackedDpSize {
    public static final PackedDpSizeCompanion Companion = new PackedDpSizeCompanion(null);
    /**
     * Sentinel compared against the raw packed value in toString, which prints DpSize.Unspecified
     * for it instead of unpacked numbers.
     */
    public static final long UNSPECIFIED = 9205357640488583168L;
    public final long packedValue;

    public PackedDpSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final float unpackHeight(long packed) {
        // The arithmetic shift brings the upper half down, and the int cast drops the
        // sign-extended bits, so the float is rebuilt exactly from its stored pattern.
        float value = Float.intBitsToFloat((int) (packed >> 32));
        // reading the companion makes sure DensityMetrics is initialised
        DensityMetricsCompanion companion = DensityMetrics.Companion;
        return value;
    }

    public static final float unpackWidth(long packed) {
        float value = Float.intBitsToFloat((int) (packed & 0xffffffffL));
        // reading the companion makes sure DensityMetrics is initialised
        DensityMetricsCompanion companion = DensityMetrics.Companion;
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof PackedDpSize) && this.packedValue == ((PackedDpSize) obj).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public String toString() {
        long packed = this.packedValue;
        if (packed == UNSPECIFIED) {
            return "DpSize.Unspecified";
        }
        // Height is formatted before width.
        return "" + DensityMetrics.format(unpackHeight(packed)) + "" + DensityMetrics.format(unpackWidth(packed));
    }
}
