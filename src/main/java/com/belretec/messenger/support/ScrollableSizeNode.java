/*
 * A layout node that measures its child unbounded along one axis and reports how far the child
 * overflows. isScrolling picks the vertical axis when true and the horizontal one when false.
 * measure clamps the child's size to the incoming maximums, stores the overflow as maxValue in
 * state, pulls value down to it, records the viewport size, and passes the overflow to the
 * placement action.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier.Node;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ScrollableSizeNode extends Node implements ApproachMeasureBlock {
    public boolean enabled;
    public boolean isScrolling;
    public PageCounterState state;

    public ScrollableSizeNode(@NotNull PageCounterState pageCounterState, boolean z, boolean z2) {
        this.state = pageCounterState;
        this.enabled = z;
        this.isScrolling = z2;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        // Height queries pass the given width on, except when isScrolling is false, where the
        // width becomes Integer.MAX_VALUE to match the unbounded horizontal measure.
        if (this.isScrolling) {
            return intrinsicMeasurable.minIntrinsicHeight(i);
        }
        return intrinsicMeasurable.minIntrinsicHeight(Integer.MAX_VALUE);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        if (this.isScrolling) {
            return intrinsicMeasurable.maxIntrinsicHeight(i);
        }
        return intrinsicMeasurable.maxIntrinsicHeight(Integer.MAX_VALUE);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        // With isScrolling true, width queries ignore the given height and pass Integer.MAX_VALUE,
        // matching the unbounded vertical measure.
        if (this.isScrolling) {
            return intrinsicMeasurable.minIntrinsicWidth(Integer.MAX_VALUE);
        }
        return intrinsicMeasurable.minIntrinsicWidth(i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        if (this.isScrolling) {
            return intrinsicMeasurable.maxIntrinsicWidth(Integer.MAX_VALUE);
        }
        return intrinsicMeasurable.maxIntrinsicWidth(i);
    }

    @Override
    public final IntSize measure(MeasureScope measureScope, Measurable measurable, long j) {
        int h;
        ComposeRenderer.checkScrollable(j, this.isScrolling ? Orientation.Vertical : Orientation.Horizontal);
        if (this.isScrolling) {
            h = Integer.MAX_VALUE;
        } else {
            h = Constraints.maxHeight(j);
        }
        // Only the scrolling axis is opened to Integer.MAX_VALUE; the other axis keeps its maximum
        // from j.
        BottomSheetState result = measurable.measure(Constraints.copy(j, 0, this.isScrolling ? Constraints.maxWidth(j) : Integer.MAX_VALUE, 0, h, 5));
        int i = result.width;
        int i2 = Constraints.maxWidth(j);
        // The reported size never exceeds the constraints, so the layout stays within what the
        // parent allows.
        if (i > i2) {
            i = i2;
        }
        int i3 = result.height;
        int h2 = Constraints.maxHeight(j);
        if (i3 > h2) {
            i3 = h2;
        }
        // Overflow along the scrolling axis becomes the maximum scroll value.
        int i4 = result.height - i3;
        int i5 = result.width - i;
        // Example: vertical with child height 1500 and a maximum of 1000 gives size 1000 and
        // maxValue 500, while a child that fits gives 0.
        if (this.isScrolling) {
            i5 = i4;
        }
        PageCounterState state2 = this.state;
        PageCounter pageCounter = state2.maxValue;
        PageCounter pageCounter2 = state2.value;
        pageCounter.setValue(i5);
        StateSnapshot.Companion.getClass();
        StateSnapshot snapshot = StateSnapshot.Companion.current();
        Function1 readObserver;
        if (snapshot != null) {
            readObserver = snapshot.readObserver();
        } else {
            readObserver = null;
        }
        StateSnapshot previous = StateSnapshot.Companion.enterNonObservable(snapshot);
        // value is clamped so it never exceeds the new maxValue, so 800 drops to 500; the read
        // runs between enterNonObservable and exitNonObservable, and finally restores the previous
        // snapshot even if setValue throws.
        try {
            if (pageCounter2.getValue() > i5) {
                pageCounter2.setValue(i5);
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            StateSnapshot.Companion.exitNonObservable(snapshot, previous, readObserver);
        }
        PageCounterState state3 = this.state;
        // The viewport is the clamped extent on the scrolling axis: height when vertical, width
        // when horizontal.
        int size = this.isScrolling ? i3 : i;
        state3.viewportSize.setValue(size);
        return MeasureLayout.layout(measureScope, i, i3, new ScrollableLayoutAction(this, i5, result));
    }
}
