/*
 * Immutable value that holds a display density and font scale and converts between pixels, dp and
 * sp with them. The simple conversions divide or multiply by density directly. The rest delegate
 * to LayerMath helpers, passing this object in. equals and hashCode both work on the two floats,
 * so instances with equal values act as equal map keys.
 */
package com.belretec.messenger.support;

public final class DensityImpl implements DensityProvider {
    public final float density;
    public final float fontScale;

    @Override
    public final float dpFromInt(int i) {
        // Example: with density 2.0, 30 pixels gives 15.0 dp.
        float dp = i / getDensity();
        TextMetrics companion = DensityMetrics.companion;
        return dp;
    }

    @Override
    public final float dpFromFloat(float f) {
        float dp = f / getDensity();
        TextMetrics companion = DensityMetrics.companion;
        return dp;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final long spFromDp(float v) {
        return LayerMath.dpToSp(this, dpFromFloat(v));
    }

    @Override
    public final float pxFromDp(float f) {
        // Example: density 2.5 turns 4 dp into 10.0 px.
        return getDensity() * f;
    }

    @Override
    public final int roundToPx(long j) {
        // Rounds the float from spFromPx to the nearest int, with halves rounding up, so 12.5
        // becomes 13.
        return Math.round(spFromPx(j));
    }

    @Override
    public final int roundToPxFromFloat(float f) {
        return LayerMath.toPxRounded(this, f);
    }

    @Override
    public final long toDpFromSp(long j) {
        return LayerMath.toDpSizeOrUnspecified(j, this);
    }

    @Override
    public final float spFromPx(long j) {
        return LayerMath.textUnitToPx(j, this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityImpl)) {
            return false;
        }
        DensityImpl density = (DensityImpl) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the bit patterns used by hashCode, so equal objects always hash alike.
        return Float.compare(this.density, density.density) == 0 && Float.compare(this.fontScale, density.fontScale) == 0;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final int hashCode() {
        // Multiplies the density bits by 31 and adds the fontScale bits; int overflow wraps
        // without error.
        return Float.floatToIntBits(this.fontScale) + (Float.floatToIntBits(this.density) * 31);
    }

    @Override
    public final long toDpFromPx(long j) {
        return LayerMath.sizeToOffset(j, this);
    }

    @Override
    public final float pxFromSp(long j) {
        return LayerMath.textUnitToDp(j, this);
    }

    @Override
    public final String toString() {
        return ComposerUpdater.appendFloatAndChar(new StringBuilder("DensityImpl(density=").append(this.density).append(", fontScale="), this.fontScale, ')');
    }

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }
}
