/*
 * Single-argument callback that casts its argument to BottomSheetState.AlertEvent and returns
 * Unit, with no other effect; INSTANCE is built with arity 1.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpCallback2 extends Lambda implements Function1 {
    public static final NoOpCallback2 INSTANCE = new NoOpCallback2(1);

    @Override
    public final Object invoke(Object obj) {
        // A non-null argument of any other type throws ClassCastException here.
        BottomSheetState.AlertEvent alertEvent = (BottomSheetState.AlertEvent) obj;
        return Unit.INSTANCE;
    }

    public NoOpCallback2(int arity) {
        super(arity);
    }
}
