/*
 * One-argument Kotlin function that places the stored BottomSheetState through the Placer it
 * receives, at offset 0, 0, and returns Unit.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogDismissAction extends Lambda implements Function1 {
    public final BottomSheetState state;

    public DialogDismissAction(BottomSheetState bottomSheetState) {
        super(1);
        this.state = bottomSheetState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a BottomSheetState.Placer, or the cast throws.
        BottomSheetState.Placer.placeAt((BottomSheetState.Placer) obj, this.state, 0, 0);
        return Unit.INSTANCE;
    }
}
