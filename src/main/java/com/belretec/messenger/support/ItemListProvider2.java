/*
 * Kotlin lambda that, on each call, builds a new list with one ElementParameter for each
 * descriptor of the source element, in iteration order.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ItemListProvider2 extends Lambda implements Function0 {
    public final CallableElement source;

    public ItemListProvider2(CallableElement element) {
        super(0);
        this.source = element;
    }

    @Override
    public final Object invoke() {
        CallableElement source = this.source;
        Iterable iterable = (Iterable) source.descriptors();
        // The list capacity comes from collectionSizeOrDefault, with 10 as the default it is
        // given.
        ArrayList arrayList = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(iterable, 10));
        for (ParameterDescriptor descriptor : (Iterable<ParameterDescriptor>) iterable) {
            arrayList.add(new ElementParameter(source, descriptor));
        }
        return arrayList;
    }
}
