/*
 * Turns an index into a mapped item: it looks up the item at that position and returns the
 * mapper's result for it.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListMapper extends Lambda implements Function1 {
    public final Function1 mapper;
    public final List items;

    public IndexedListMapper(Function1 function1, List list) {
        super(1);
        this.mapper = function1;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        // An index outside the list throws from List.get; for example, index 3 on a three-item
        // list fails before the mapper runs.
        Object item = this.items.get(index);
        return this.mapper.invoke(item);
    }
}
