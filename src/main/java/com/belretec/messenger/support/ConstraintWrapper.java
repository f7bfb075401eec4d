/*
 * Presents an IntrinsicMeasurable as a Measurable whose measure step reports intrinsic sizes
 * instead of measuring the content. Intrinsic queries and parent data go straight to delegate.
 * measure builds a FixedSizePlaceable: the dimension named by orientation takes delegate's min or
 * max intrinsic size, chosen by sizeMode, and the other dimension takes the constraint maximum.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.unit.Constraints;

import org.jetbrains.annotations.NotNull;

public final class ConstraintWrapper implements Measurable {
    public final IntrinsicMeasurable delegate;
    public final IntrinsicBound sizeMode;
    public final IntrinsicDimension orientation;

    public ConstraintWrapper(@NotNull IntrinsicMeasurable measurable, @NotNull IntrinsicBound bound, @NotNull IntrinsicDimension dimension) {
        this.delegate = measurable;
        this.sizeMode = bound;
        this.orientation = dimension;
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        return this.delegate.minIntrinsicHeight(i);
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        return this.delegate.maxIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        return this.delegate.minIntrinsicWidth(i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        return this.delegate.maxIntrinsicWidth(i);
    }

    @Override
    public final BottomSheetState measure(long constraints) {
        // Width case: the width is the chosen intrinsic width for the maximum height, and the
        // height is that maximum when bounded, else 32767. For example, a max height of 200 with
        // sizeMode Max gives (maxIntrinsicWidth(200), 200).
        if (this.orientation == IntrinsicDimension.Width) {
            return new FixedSizePlaceable(this.sizeMode == IntrinsicBound.Max ? this.delegate.maxIntrinsicWidth(Constraints.maxHeight(constraints)) : this.delegate.minIntrinsicWidth(Constraints.maxHeight(constraints)), Constraints.hasBoundedHeight(constraints) ? Constraints.maxHeight(constraints) : 32767);
        }
        // Height case: the width is the bounded maximum width or 32767, and the height is the
        // chosen intrinsic height for that maximum width.
        return new FixedSizePlaceable(Constraints.hasBoundedWidth(constraints) ? Constraints.maxWidth(constraints) : 32767, this.sizeMode == IntrinsicBound.Max ? this.delegate.maxIntrinsicHeight(Constraints.maxWidth(constraints)) : this.delegate.minIntrinsicHeight(Constraints.maxWidth(constraints)));
    }

    @Override
    public final Object getParentData() {
        return this.delegate.getParentData();
    }
}
