/*
 * Placement block that places the stored layout with 0 as the second coordinate. The first
 * coordinate is the current value of the owner's offsetAnimation when it exists, and the fixed
 * default otherwise.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SizeAdjustLambda extends Lambda implements Function1 {
    public final float defaultValue;
    public final BottomSheetState layout;
    public final SizeAdjustNode owner;

    public SizeAdjustLambda(BottomSheetState measureResult, SizeAdjustNode nestedScrollInterop, float f) {
        super(1);
        this.layout = measureResult;
        this.owner = nestedScrollInterop;
        this.defaultValue = f;
    }

    @Override
    public final Object invoke(Object obj) {
        BottomSheetState.PlacementScope scope = (BottomSheetState.PlacementScope) obj;
        ToggleController toggleController = this.owner.offsetAnimation;
        // The animation is read on every invocation, so each placement follows its latest value.
        // The float is truncated toward zero, so 12.7 places at 12.
        BottomSheetState.PlacementScope.place(scope, this.layout, (int) (toggleController != null ? ((Number) toggleController.currentValue()).floatValue() : this.defaultValue), 0);
        return Unit.INSTANCE;
    }
}
