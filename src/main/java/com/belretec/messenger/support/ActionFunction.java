/*
 * Packs several one-argument callbacks into one class, with the behaviour chosen by kind when the
 * object is constructed. Kinds 0 to 3 cast the argument, call the wrapped function for its effect
 * and return Unit. Kinds 4 and 5 turn the function's number into a range state on a 0 to 1
 * interval and store it in the semantics scope under the range key. Kind 6 and any other kind
 * return a new Size2 holding the value of the Size2 that the function returns.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionFunction extends Lambda implements Function1 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int kind;
    /**
     * Called on every invoke. For kinds 4 and 5 it must return a Number, and for kind 6 and above
     * a Size2, or the casts throw ClassCastException.
     */
    public final Function0 function;

    public ActionFunction(Function0 function0, int i) {
        super(1);
        this.kind = i;
        this.function = function0;
    }

    @Override
    public final Object invoke(Object object) {
        Function0 function0 = this.function;
        switch (this.kind) {
            case 0: {
                long l = ((Size2) object).value;
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable it = (Throwable) object;
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                long l2 = ((Size2) object).value;
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                long l2 = ((Size2) object).value;
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                SemanticsScope scope = (SemanticsScope) object;
                // Example: a function returning 0.25f yields a RangeState whose first value is
                // 0.25 within the interval 0.0 to 1.0.
                RangeState rangeState = new RangeState(((Number) function0.invoke()).floatValue(), new FloatInterval(0.0f, 1.0f), 0, 4, null);
                DelegatedProperty[] properties = SemanticsHelper.properties;
                AccessibilityKey key = SemanticsKeys.rangeInfo;
                DelegatedProperty property = SemanticsHelper.properties[1];
                key.accept(scope, rangeState);
                return Unit.INSTANCE;
            }
            case 5: {
                SemanticsScope scope = (SemanticsScope) object;
                RangeState rangeState = new RangeState(((Number) function0.invoke()).floatValue(), new FloatInterval(0.0f, 1.0f), 0, 4, null);
                DelegatedProperty[] properties = SemanticsHelper.properties;
                AccessibilityKey key = SemanticsKeys.rangeInfo;
                DelegatedProperty property = SemanticsHelper.properties[1];
                key.accept(scope, rangeState);
                return Unit.INSTANCE;
            }
            case 6: {
                DensityProvider density = (DensityProvider) object;
                long l3 = ((Size2) function0.invoke()).value;
                return new Size2(l3);
            }
        }
        // Reached for every kind not handled above, including negative ones, so it behaves exactly
        // like kind 6.
        DensityProvider density = (DensityProvider) object;
        long l4 = ((Size2) function0.invoke()).value;
        return new Size2(l4);
    }
}
