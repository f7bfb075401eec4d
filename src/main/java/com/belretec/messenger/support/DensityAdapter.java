/*
 * Adapts a NodeCoordinator to DensityProvider. Density and font scale are read from the
 * coordinator on every call rather than cached. Conversions either scale by density here or hand
 * this adapter to LayerMath helpers, which read density and font scale back through it.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.node.NodeCoordinator;

public final class DensityAdapter implements DensityProvider {
    public final NodeCoordinator delegate;

    public DensityAdapter(NodeCoordinator delegate) {
        this.delegate = delegate;
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final float dpFromFloat(float value) {
        // Pixels divided by density: 30 at density 3 gives 10.
        float density = value / getDensity();
        TextMetrics textMetrics = DensityMetrics.INSTANCE;
        return density;
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final float dpFromInt(int value) {
        float density = value / getDensity();
        TextMetrics textMetrics = DensityMetrics.INSTANCE;
        return density;
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final float getFontScale() {
        return this.delegate.getFontScale();
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final float pxFromDp(float value) {
        // Density times the value: 10 at density 2.5 gives 25.
        return getDensity() * value;
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final float pxFromSp(long sp) {
        return LayerMath.pxFromSp(sp, this);
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final int roundToPx(long sp) {
        // Math.round of the spFromPx result, so halves round up.
        return Math.round(spFromPx(sp));
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final int roundToPxFromFloat(float value) {
        return LayerMath.roundToPx(this, value);
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final float spFromPx(long sp) {
        return LayerMath.spFromPx(sp, this);
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final long spFromDp(float f) {
        // The value is first divided by density through dpFromFloat, then passed to
        // LayerMath.spFromDp.
        return LayerMath.spFromDp(this, dpFromFloat(f));
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final long toDpFromPx(long sp) {
        return LayerMath.toDpFromPx(sp, this);
    }

    @Override // com.belretec.messenger.support.DensityProvider
    public final long toDpFromSp(long sp) {
        return LayerMath.toDpFromSp(sp, this);
    }
}
