/*
 * Builds the layout info for one lazy-list item. It takes the item's key from the item provider,
 * measures the item at that index with the given constraints, and packs the resulting placeables
 * and the placement arguments into a LazyListItemInfo.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

public abstract class ItemFactory {
    public static final LazyListItemInfo buildHolder(MeasureScope measureScope, int index, long constraints, ItemProvider itemProvider, long visualOffset, Orientation orientation, SpanLayout spanLayout, ItemAlignment itemAlignment, LayoutDirection layoutDirection, boolean reverse, int spacing) {
        Object key = itemProvider.getKey(index);
        List placeables = ((MeasureScopeImpl) measureScope).measure(index, constraints);
        return new LazyListItemInfo(index, spacing, placeables, visualOffset, key, orientation, spanLayout, itemAlignment, layoutDirection, reverse, null);
    }
}
