/*
 * Placement step of a subcompose layout, run with the placement scope. It first places the
 * already-measured items side by side in one row. It then subcomposes, measures and places a
 * divider along the bottom edge, and last an indicator at the top-left corner. The captured fields
 * supply the items, renderer, sizes and indicator state.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.unit.Constraints;
import androidx.constraintlayout.core.Metrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListLayoutLambda extends Lambda implements Function1 {
    public final ArrayList $indicatorItems;
    public final ArrayList<BottomSheetState> $items;
    public final long $maxWidth;
    public final int $pageIndex;
    public final Function2 $renderer;
    public final Metrics $sizeInfo;
    public final int $theme;
    public final ContentFunction $themeState;
    public final SubcomposeLayout $this_SubcomposeLayout;

    public ListLayoutLambda(ArrayList<BottomSheetState> arrayList, SubcomposeLayout subcomposeLayout, Function2 function2, Metrics sizeInfo, long j, int i, ContentFunction contentFunction, ArrayList arrayList2, int i2) {
        super(1);
        this.$items = arrayList;
        this.$this_SubcomposeLayout = subcomposeLayout;
        this.$renderer = function2;
        this.$sizeInfo = sizeInfo;
        this.$maxWidth = j;
        this.$theme = i;
        this.$themeState = contentFunction;
        this.$indicatorItems = arrayList2;
        this.$pageIndex = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        BottomSheetState.AlertEvent layout = (BottomSheetState.AlertEvent) obj;
        int i = 0;
        // The item at index i goes to x = $sizeInfo.width * i, y = 0. With width 300, the third
        // item (index 2) lands at x = 600.
        for (BottomSheetState next : this.$items) {
            int i2 = i + 1;
            BottomSheetState.AlertEvent.place(layout, next, this.$sizeInfo.width * i, 0);
            i = i2;
        }
        List subcompose = this.$this_SubcomposeLayout.subcompose(LayoutSlot.Divider, this.$renderer);
        Iterator it = subcompose.iterator();
        while (it.hasNext()) {
            // Each divider is measured against a copy of the $maxWidth constraints and placed so
            // its bottom meets $theme. With $theme 200 and a divider 2 tall, y = 198.
            BottomSheetState placeRelative = ((Measurable) it.next()).measure(Constraints.copy(this.$maxWidth, 0, 0, 0, 0, 11));
            BottomSheetState.AlertEvent.place(layout, placeRelative, 0, this.$theme - placeRelative.fillHeight);
        }
        // The indicator content is built from $themeState and $indicatorItems. Each piece is
        // measured with ConstraintsCompanion.fixed($pageIndex, $theme) and placed at the origin,
        // after the items and the divider.
        List subcompose2 = this.$this_SubcomposeLayout.subcompose(LayoutSlot.Indicator, new ComposableLambdaImpl(1621992604, true, new IndicatorContent(this.$themeState, this.$indicatorItems)));
        int i4 = this.$pageIndex;
        Iterator it2 = subcompose2.iterator();
        while (it2.hasNext()) {
            BottomSheetState placeRelative2 = ((Measurable) it2.next()).measure(ConstraintsCompanion.fixed(i4, this.$theme));
            BottomSheetState.AlertEvent.place(layout, placeRelative2, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
