/*
 * Drag callback that reads one axis of a packed pointer offset and runs it through the node
 * state's clampOffset. It reports the new position through DragCallbacks and returns, as a packed
 * offset, only the change from the current offset.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.gestures.DraggableNode;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class DragOffsetHandler extends Lambda implements Function1 {
    public final DraggableNode owner;
    public final ScrollTarget scrollState;

    public DragOffsetHandler(DraggableNode owner, ScrollTarget scrollState) {
        super(1);
        this.owner = owner;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj) {
        long packed = ((PackedOffset) obj).packedValue;
        DraggableNode owner = this.owner;
        // Example: if clampOffset turns 120 into 100 and the current offset is 80, delta is 20.
        float newOffset = owner.state.clampOffset(owner.orientation == Orientation.Vertical ? PackedOffset.getY(packed) : PackedOffset.getX(packed));
        float delta = newOffset - owner.state.getOffset();
        // The delta goes on the drag axis and zero goes on the other, so a vertical drag with
        // delta 20 packs (0, 20).
        long deltaOffset = CommonUtils.packOffset(owner.orientation == Orientation.Horizontal ? delta : 0.0f, owner.orientation == Orientation.Vertical ? delta : 0.0f);
        DragCallbacks.onDrag(this.scrollState, newOffset);
        return new PackedOffset(deltaOffset);
    }
}
