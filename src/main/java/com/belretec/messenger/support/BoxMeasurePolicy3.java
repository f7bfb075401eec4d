/*
 * Measures a box-like layout: the four intrinsic-size queries go to StringFormatter3 together with
 * this policy, while measurement ignores the children and sizes the box from the incoming
 * constraints. The single shared INSTANCE holds no per-call state.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;

import java.util.List;

public final class BoxMeasurePolicy3 implements Store {
    public static final BoxMeasurePolicy3 INSTANCE = new BoxMeasurePolicy3();
    public static final Alignment alignment = Alignment.DEFAULT;

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return StringFormatter3.maxIntrinsicHeight(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return StringFormatter3.maxIntrinsicWidth(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final IntSize measure_3p2s80s(MeasureScope measureScope, List list, long j) {
        // The children list is not consulted; j is the packed Constraints value, and only its
        // maximum width and height reach measureBox, so a max of 400 by 300 gives a box sized from
        // 400 and 300 whatever the content is.
        return StringFormatter3.measureBox(measureScope, Constraints.maxWidth(j), Constraints.maxHeight(j), alignment);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return StringFormatter3.minIntrinsicHeight(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return StringFormatter3.minIntrinsicWidth(this, intrinsicMeasureScope, list, i);
    }
}
