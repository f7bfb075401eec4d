/*
 * Shared one-argument callback that takes an alert event, does nothing with it and always returns
 * Unit.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreResultHandler extends Lambda implements Function1 {

    public static final IgnoreResultHandler INSTANCE = new IgnoreResultHandler(1);

    public IgnoreResultHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast still throws if given something other than an AlertEvent; null passes through.
        BottomSheetState.AlertEvent it = (BottomSheetState.AlertEvent) obj;
        return Unit.INSTANCE;
    }

}
