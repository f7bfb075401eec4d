/*
 * DensityProvider whose density and font scale are both 1.0, so px, dp and sp values coincide.
 * Scalar conversions multiply or divide by getDensity or getFontScale here; packed values and
 * sizes are handed to LayerMath together with this instance.
 */
package com.belretec.messenger.support;

/**
 * Every switch on mode is empty, so mode never changes a result: density and font scale are always
 * 1.0.
 */
public final class UnitDensity implements DensityProvider {
    public final int mode;

    public UnitDensity(int i) {
        this.mode = i;
    }

    public final long packDp(float f) {
        switch(this.mode) {
        }
        // Packing is left to LayerMath, which receives this instance; toPackedDp reaches here
        // after toDp.
        return LayerMath.packDp(this, f);
    }

    @Override
    public final int roundToPx(long j) {
        switch(this.mode) {
        }
        // Rounds the value unpacked from j, so 2.5 rounds to 3 and -2.5 rounds to -2.
        return Math.round(toDpValue(j));
    }

    @Override
    public final long toPackedDp(float f) {
        switch(this.mode) {
        }
        // Divides by the font scale first, then packs; with a scale of 1.0 the value packed is f
        // itself.
        return packDp(toDp(f));
    }

    @Override
    public final long toPxSize(long j) {
        switch(this.mode) {
        }
        return LayerMath.toPxSize(j, this);
    }

    @Override
    public final float toPx(float f) {
        switch(this.mode) {
        }
        // For example, toPx(12.5f) returns 12.5f at density 1.0.
        return getDensity() * f;
    }

    /**
     * With a font scale of 1.0 the result equals the input, for example 24 gives 24.0; textMetrics
     * is read but not used.
     */
    @Override
    public final float toDp(int i) {
        switch(this.mode) {
        }
        TextMetrics textMetrics = DensityMetrics.DEFAULT;
        return i / getFontScale();
    }

    @Override
    public final float toDp(float f) {
        switch(this.mode) {
        }
        TextMetrics textMetrics = DensityMetrics.DEFAULT;
        return f / getFontScale();
    }

    @Override
    public final long toDpSize(long j) {
        switch(this.mode) {
        }
        return LayerMath.toDpSize(j, this);
    }

    @Override
    public final float toDpValue(long j) {
        switch(this.mode) {
        }
        return LayerMath.toDpValue(j, this);
    }

    @Override
    public final float toSpValue(long j) {
        switch(this.mode) {
        }
        return LayerMath.toSpValue(j, this);
    }

    @Override
    public final int roundToPx(float f) {
        switch(this.mode) {
        }
        // Unlike roundToPx(long), which rounds here with Math.round, this overload leaves rounding
        // to LayerMath.
        return LayerMath.roundToPx(this, f);
    }

    @Override
    public final float getDensity() {
        switch(this.mode) {
        }
        // toPx multiplies by this value, so every px result equals its input.
        return 1.0f;
    }

    @Override
    public final float getFontScale() {
        switch(this.mode) {
        }
        // Both toDp overloads divide by this value, so they return their input unchanged.
        return 1.0f;
    }
}
