/*
 * Builds a measured item for an index and a set of layout constraints. getAndMeasure passes the
 * stored spanCount on to measureItem. measureItem looks up the item's key and content type from
 * the item provider, measures the item's placeables through the measure policy, takes the
 * cross-axis size from whichever constraint dimension is fixed, and hands all of it to the
 * subclass's createItem. The casts in measureItem need the provider to be a LazyItemProvider and
 * the policy a LazyMeasureScope, or a ClassCastException is thrown.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.unit.Constraints;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractItemMeasurer implements MeasuredItemFactory {
    public final ItemProviderContract itemProvider;
    public final MeasurePolicyContract measurePolicy;
    public final int spanCount;

    @Override
    public final MeasuredItem getAndMeasure(int i, int i2, int i4, long j) {
        // The stored spanCount becomes measureItem's fifth argument, and i2 and i4 move to the
        // last two slots of createItem.
        return measureItem(i, i2, i4, this.spanCount, j);
    }

    public abstract LazyMeasuredItem createItem(int i, Object obj, Object obj2, int i2, int i4, List list, long j, int i5, int i6);

    public AbstractItemMeasurer(@NotNull ItemProviderContract itemProviderContract, @NotNull MeasurePolicyContract measurePolicyContract, int i) {
        this.itemProvider = itemProviderContract;
        this.measurePolicy = measurePolicyContract;
        this.spanCount = i;
    }

    /**
     * The argument i5 reaches createItem as its fifth argument, and i2 and i4 are passed after the
     * constraints.
     */
    public final LazyMeasuredItem measureItem(int i, int i2, int i4, int i5, long j) {
        LazyItemProvider lazyItemProvider = (LazyItemProvider) this.itemProvider;
        Object key = lazyItemProvider.getKey(i);
        Object objA = lazyItemProvider.itemsSource.getContentType(i);
        List listA = ((LazyMeasureScope) this.measurePolicy).measure(i, j);
        int crossAxisSize;
        // Width is checked first, so constraints with a fixed width of 300 give 300 whatever the
        // height is. If only the height is fixed, its minimum is used. If neither is fixed, an
        // IllegalArgumentException is thrown.
        if (Constraints.hasFixedWidth(j)) {
            crossAxisSize = Constraints.getMinWidth(j);
        } else {
            if (!Constraints.hasFixedHeight(j)) {
                throw new IllegalArgumentException("does not have fixed height");
            }
            crossAxisSize = Constraints.getMinHeight(j);
        }
        return createItem(i, key, objA, crossAxisSize, i5, listA, j, i2, i4);
    }
}
