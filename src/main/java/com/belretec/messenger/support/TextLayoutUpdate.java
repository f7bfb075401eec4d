/*
 * Placement lambda: invoked with a BottomSheetState.AlertEvent scope, it packs the layout's width
 * and height into one size value, asks the owner's alignment for a position using the stored
 * offset, and places the layout there. Left-to-right direction is always used, and the alignment
 * is read at each call rather than at construction.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextLayoutUpdate extends Lambda implements Function1 {

    public final BottomSheetState layout;

    public final AlignmentHolder owner;

    public final long offset;

    public TextLayoutUpdate(AlignmentHolder owner, BottomSheetState layout, long offset) {
        super(1);
        this.owner = owner;
        this.layout = layout;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object input) {
        BottomSheetState.AlertEvent scope = (BottomSheetState.AlertEvent) input;
        ContentAlignment alignment = this.owner.alignment;
        long l = IntSizes.pack(this.layout.width, this.layout.height);
        LayoutDirection direction = LayoutDirection.Ltr;
        BottomSheetState.AlertEvent.place(scope, this.layout, alignment.align(l, this.offset, direction));
        Unit result = Unit.INSTANCE;
        return result;
    }

}
