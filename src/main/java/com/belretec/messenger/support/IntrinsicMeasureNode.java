/*
 * Measures content at its own intrinsic width, taking either the minimum or the maximum intrinsic
 * width as sizeMode selects. Both intrinsic-width queries return the same sizeMode-chosen value,
 * so this node's minimum and maximum intrinsic widths always agree. contentConstraints turns that
 * width into fixed-width constraints for measuring the content.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class IntrinsicMeasureNode extends IntrinsicNodeBase {
    public Bound sizeMode;
    /**
     * Reported unchanged through isFillEnabled.
     */
    public boolean fillEnabled;

    public IntrinsicMeasureNode(@NotNull Bound sizeMode, boolean fillEnabled) {
        this.sizeMode = sizeMode;
        this.fillEnabled = fillEnabled;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurableItem measurable, int height) {
        return this.sizeMode == Bound.Min ? measurable.minIntrinsicWidth(height) : measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final boolean isFillEnabled() {
        return fillEnabled;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurableItem measurable, int height) {
        return this.sizeMode == Bound.Min ? measurable.minIntrinsicWidth(height) : measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final long contentConstraints(MeasurableItem measurable, long constraints) {
        int size;
        if (sizeMode == Bound.Min) {
            // The intrinsic query receives OQ.h applied to the incoming constraints, which are
            // otherwise ignored.
            size = measurable.minIntrinsicWidth(OQ.h(constraints));
        } else {
            size = measurable.maxIntrinsicWidth(OQ.h(constraints));
        }
        // A negative intrinsic width is clamped to 0 before the constraints are built; for
        // example, -3 becomes 0.
        if (size < 0) {
            size = 0;
        }
        OQ.b.getClass();
        return FixedConstraints.ofWidth(size);
    }
}
