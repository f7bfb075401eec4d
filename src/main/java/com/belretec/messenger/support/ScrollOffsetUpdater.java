/*
 * Placement lambda that positions the stored element at the drag offset along the node's axis. In
 * a lookahead pass it uses the anchor position of the drag's target value. Otherwise it uses the
 * drag's current offset.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollOffsetUpdater extends Lambda implements Function1 {
    public final MeasureContext scrollState;
    public final AnchoredLayoutNode layoutState;
    public final PlacedElement scrollAnimation;

    public ScrollOffsetUpdater(MeasureContext measureContext, AnchoredLayoutNode anchoredLayoutNode, PlacedElement placedElement) {
        super(1);
        this.scrollState = measureContext;
        this.layoutState = anchoredLayoutNode;
        this.scrollAnimation = placedElement;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float f;
        PlacedElement.Scope scope = (PlacedElement.Scope) obj;
        boolean lookahead = this.scrollState.isLookahead();
        AnchoredLayoutNode node = this.layoutState;
        // Lookahead places the element where the target value's anchor lies, not where the drag
        // currently is.
        if (lookahead) {
            AnchorSet anchors = node.dragState.anchors();
            Object target = node.dragState.targetValue.getValue();
            f = ((AnchorMap) anchors).positionOf(target);
        } else {
            f = node.dragState.requireOffset();
        }
        Axis orientation = node.orientation;
        // The offset goes to one axis only: Horizontal puts it in x and Vertical in y, while any
        // other orientation leaves both at 0.
        float x = orientation == Axis.Horizontal ? f : 0.0f;
        float y = orientation != Axis.Vertical ? 0.0f : f;
        // Both coordinates are converted with Rounding.toInt because place takes integer
        // positions.
        int roundedX = Rounding.toInt(x);
        int roundedY = Rounding.toInt(y);
        PlacedElement.Scope.place(scope, this.scrollAnimation, roundedX, roundedY);
        return Unit.INSTANCE;
    }
}
