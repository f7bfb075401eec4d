/*
 * Places one element at the offset stored in an OffsetNode: invoke receives the placement event,
 * rounds the node's offsetX and offsetY to whole pixels through the captured LayoutScope, and
 * hands both values and the captured element to a placement call.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.layout.OffsetNode;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApplyLayoutLambda extends Lambda implements Function1 {
    public final OffsetNode node;
    public final BottomSheetState placeable;
    public final LayoutScope scope;

    public ApplyLayoutLambda(OffsetNode offsetNode, BottomSheetState bottomSheetState, LayoutScope layoutScope) {
        super(1);
        this.node = offsetNode;
        this.placeable = bottomSheetState;
        this.scope = layoutScope;
    }

    @Override
    public final Object invoke(Object obj) {
        BottomSheetState.AlertEvent event = (BottomSheetState.AlertEvent) obj;
        OffsetNode offsetNode = this.node;
        // rtlAware picks placeRelative, otherwise place is used; both get the same rounded
        // offsets, so the flag only changes which placement call runs.
        if (offsetNode.rtlAware) {
            BottomSheetState.AlertEvent.placeRelative(event, this.placeable, this.scope.roundToPxFromFloat(offsetNode.offsetX), this.scope.roundToPxFromFloat(offsetNode.offsetY));
        } else {
            BottomSheetState.AlertEvent.place(event, this.placeable, this.scope.roundToPxFromFloat(offsetNode.offsetX), this.scope.roundToPxFromFloat(offsetNode.offsetY));
        }
        // The callback has no result, so Unit is returned to satisfy Function1.
        return Unit.INSTANCE;
    }
}
