/*
 * Placement callback that shifts content by the current scroll value, clamped to 0..maxOffset,
 * along the node's scroll axis only. Reversed nodes measure the shift from the far end.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ScrollAdjustLambda extends Lambda implements Function1 {
    public final ScrollableSizeNode node;
    public final int maxOffset;
    public final PlacementTarget placement;

    public ScrollAdjustLambda(ScrollableSizeNode scrollableSizeNode, int maxOffset, PlacementTarget placementTarget) {
        super(1);
        this.node = scrollableSizeNode;
        this.maxOffset = maxOffset;
        this.placement = placementTarget;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementTarget.Scope scope = (PlacementTarget.Scope) obj;
        ScrollableSizeNode scrollableSizeNode = this.node;
        // For example, scroll 150 with maxOffset 100 clamps to 100, giving offset -100 when not
        // reversed and 0 when reversed. Scroll 30 gives -30 or -70.
        int clamped = RangesKt.coerceIn(scrollableSizeNode.scrollState.value.getIntValue(), 0, this.maxOffset);
        int offset = clamped - this.maxOffset;
        if (!scrollableSizeNode.reversed) {
            offset = -clamped;
        }
        boolean vertical = scrollableSizeNode.vertical;
        // Shift along the scroll axis only
        PlaceLambda placeLambda = new PlaceLambda(vertical ? 0 : offset, vertical ? offset : 0, this.placement);
        // scope.active is set only while placeLambda runs and is cleared right after.
        scope.active = true;
        placeLambda.invoke(scope);
        scope.active = false;
        return Unit.INSTANCE;
    }
}
