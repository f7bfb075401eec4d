/*
 * Singleton Function1 of arity 1 that takes a BottomSheetState.AlertEvent, ignores it and returns
 * Unit. Its cast throws a ClassCastException for any other argument type.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnitLambda2 extends Lambda implements Function1 {
    public static final UnitLambda2 INSTANCE = new UnitLambda2(1);

    @Override
    public final Object invoke(Object obj) {
        BottomSheetState.AlertEvent alertEvent = (BottomSheetState.AlertEvent) obj;
        return Unit.INSTANCE;
    }

    public UnitLambda2(int i) {
        super(i);
    }
}
