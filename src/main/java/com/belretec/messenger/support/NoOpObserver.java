/*
 * Shared one-argument lambda that casts its argument to an AlertEvent and otherwise does nothing,
 * returning Unit.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpObserver extends Lambda implements Function1 {

    public static final NoOpObserver INSTANCE = new NoOpObserver(1);

    public NoOpObserver(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not an AlertEvent throws ClassCastException here.
        BottomSheetState.AlertEvent alertEvent = (BottomSheetState.AlertEvent) obj;

        return Unit.INSTANCE;
    }
}
