/*
 * Compose measure policy that holds a Boolean-producing function. All four intrinsic size queries
 * delegate to MeasureDefaults, passing this policy along. Measuring builds a layout whose size is
 * the width and height read from the packed constraints. Child placement is handed to a
 * ConditionalPlacement built from the child list and this policy.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ConditionalMeasurePolicy implements Store {
    /**
     * Never called inside this class; ConditionalPlacement receives the whole policy and can reach
     * it from there.
     */
    public final Function0 condition;

    public ConditionalMeasurePolicy(@NotNull Function0<Boolean> function0) {
        this.condition = function0;
    }

    @Override
    public final int maxIntrinsicHeight(MeasureContext context, List list, int i) {
        return MeasureDefaults.maxIntrinsicHeight(this, context, list, i);
    }

    @Override
    public final int maxIntrinsicWidth(MeasureContext context, List list, int i) {
        return MeasureDefaults.maxIntrinsicWidth(this, context, list, i);
    }

    @Override
    public final MeasureOutcome measure_3p2s80s(MeasureScope measureScope, List list, long j) {
        // The layout size comes only from the constraints, so the children never change how large
        // this layout is.
        return MeasureDefaults.layout(measureScope, Constraints.widthOf(j), Constraints.heightOf(j), new ConditionalPlacement(list, this));
    }

    @Override
    public final int minIntrinsicHeight(MeasureContext context, List list, int i) {
        return MeasureDefaults.minIntrinsicHeight(this, context, list, i);
    }

    @Override
    public final int minIntrinsicWidth(MeasureContext context, List list, int i) {
        return MeasureDefaults.minIntrinsicWidth(this, context, list, i);
    }
}
