/*
 * Placement lambda that moves a BottomSheetState's content horizontally to follow a pager. It
 * reads the pager's target index, spacing and optional bounds placement. It computes a visible
 * range with PagerGeometry from the sheet's extent and whether layout is right-to-left. It feeds
 * that range and the current page into the pager's snap state. Finally it places the content at
 * the negated, rounded snap offset.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PagerLayoutAction extends Lambda implements Function1 {
    public final int $currentPage;
    public final PagerState $pagerState;
    public final MeasureScope $this_with;
    public final BottomSheetState this$0;

    public PagerLayoutAction(MeasureScope measureScope, PagerState pagerState, BottomSheetState b, int i) {
        super(1);
        this.$this_with = measureScope;
        this.$pagerState = pagerState;
        this.this$0 = b;
        this.$currentPage = i;
    }

    @Override
    public final Object invoke(Object obj) {
        BottomSheetState.Scope scope = (BottomSheetState.Scope) obj;
        int i = this.$pagerState.targetIndex;
        PagerBounds pagerBounds = (PagerBounds) this.$pagerState.boundsProvider.invoke();
        // The bounds provider may return null; computeRange then receives a null placement.
        ItemPlacement placement = pagerBounds != null ? pagerBounds.placement : null;
        MeasureContext context = this.$this_with;
        LayoutDirection layoutDirection = context.getLayoutDirection();
        LayoutDirection layoutDirection2 = LayoutDirection.Rtl;
        boolean z = layoutDirection == layoutDirection2;
        BottomSheetState b = this.this$0;
        int i2 = b.extent;
        VisibleRange range = PagerGeometry.computeRange(context, i, this.$pagerState.spacing, placement, z, i2);
        OffsetSnapState offsetSnapState = this.$pagerState.snapState;
        Orientation orientation = Orientation.Horizontal;
        int i4 = b.extent;
        // The snap state must be updated before its offset is read below, so this placement uses
        // the value computed in this pass.
        offsetSnapState.update(orientation, range, this.$currentPage, i4);
        // Example: an offset of 12.6 places the content at x = -13, y = 0.
        BottomSheetState.Scope.place(scope, this.this$0, Math.round(-offsetSnapState.offset.floatValue()), 0);
        return Unit.INSTANCE;
    }
}
