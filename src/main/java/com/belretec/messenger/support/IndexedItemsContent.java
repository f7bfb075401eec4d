/*
 * Lazy-list content made of a single interval of count items. Each item comes from the item
 * provider through an ItemInterval bound to the scope context, and getIntervals hands out that one
 * list.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.lazy.layout.IntervalList;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class IndexedItemsContent extends LazyListIntervalContainer {

    public final IntervalList intervals;
    public final Function1 itemProvider;

    public IndexedItemsContent(@NotNull ScopeContext scopeContext, Function1<? super Integer, ? extends Object> itemProvider, int count) {
        this.itemProvider = itemProvider;
        // The list is built once here, so the item count is fixed for the life of the instance.
        IntervalList intervalList = new IntervalList();
        intervalList.addInterval(count, new ItemInterval(itemProvider, scopeContext));
        this.intervals = intervalList;
    }

    @Override
    public final IntervalList getIntervals() {
        return this.intervals;
    }

}
