/*
 * Measures one line of items: createRun reads the line's spans from LineLayout, turns each span
 * into a fixed-size constraint through measureRun, asks the AbstractItemMeasurer for each item,
 * and hands the items to the subclass's build.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public abstract class LineBuilder {
    public final AbstractItemMeasurer factory;
    public final int limit;
    public final LineLayout parts;
    public final boolean reversed;
    public final SlotMetrics metrics;
    public final int count;

    public LineBuilder(boolean z, @NotNull SlotMetrics metrics, int i, int i2, @NotNull AbstractItemMeasurer factory, @NotNull LineLayout parts) {
        this.reversed = z;
        this.metrics = metrics;
        this.count = i;
        this.limit = i2;
        this.factory = factory;
        this.parts = parts;
    }

    /**
     * The size of count slots from index runs from the first slot's leading offset to the end of
     * the last slot; leading {0,50,110} and sizes {40,50,30} with index 0 and count 3 give 110 +
     * 30 - 0 = 140.
     */
    public final long measureRun(int index, int count) {
        SlotMetrics layout = this.metrics;
        int memberVar;
        if (count == 1) {
            memberVar = layout.sizes[index];
        } else {
            int i = count + index;
            int i2 = layout.leading[i - 1] + layout.sizes[i - 1];
            int[] leadingOffsets = layout.leading;
            int i3 = i2 - leadingOffsets[index];
            memberVar = i3;
        }
        if (memberVar < 0) {
            memberVar = 0;
        }
        // When reversed is true the size fixes the width, otherwise the height.
        if (this.reversed) {
            Constraints.ConstraintsFactory.getClass();
            return ConstraintsKt.fixedWidth(memberVar);
        }
        Constraints.ConstraintsFactory.getClass();
        return ConstraintsKt.fixedHeight(memberVar);
    }

    public final MeasuredLine createRun(int rowIndex) {
        LineLayout.Line rowRange = this.parts.getLine(rowIndex);
        List sizes = rowRange.spans;
        int start = rowRange.firstIndex;
        int rowSize = sizes.size();
        int addBeforeSize = 0;
        // The limit spacing is passed on every line except an empty one or the one whose items end
        // at count.
        if (sizes.isEmpty() || start + rowSize == this.count) {
            addBeforeSize = 0;
        } else {
            addBeforeSize = this.limit;
        }
        // offset counts slots within this line from 0, so each span starts where the previous one
        // ended.
        int offset = 0;
        MeasuredItem[] children = new MeasuredItem[rowSize];
        for (int i = 0; i < rowSize; i++) {
            int size = (int) ((ItemSpan) sizes.get(i)).value;
            long constraints = this.measureRun(offset, size);
            MeasuredItem child = factory.measureItem(i + start, offset, size, addBeforeSize, constraints);
            offset += size;
            Unit unit = Unit.INSTANCE;
            children[i] = child;
        }
        return build(rowIndex, children, sizes, addBeforeSize);
    }

    public abstract MeasuredLine build(int i, MeasuredItem[] items, List list, int i2);
}
