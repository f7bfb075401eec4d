/*
 * Collects lazy list content into an interval list: the constructor runs the given builder against
 * this object, and each item or items call from it appends one interval holding key, content type
 * and content lambdas.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.layout.IntervalList;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ScopedContentBuilder extends LazyListIntervalContainer implements LazyListScope {
    public ArrayList extraItems;
    public final IntervalList intervals = new IntervalList();

    public ScopedContentBuilder(@NotNull Function1<? super LazyListScope, Unit> function1) {
        // intervals already exists here, because field initializers run before the constructor
        // body.
        function1.invoke(this);
    }

    @Override // com.belretec.messenger.support.LazyListIntervalContainer
    public final IntervalList getIntervals() {
        return this.intervals;
    }

    public final void item(Object obj, Object obj2, ItemContent itemContent) {
        ValueLambda key;
        // A null key gives a null key lambda, not a lambda that returns null.
        if (obj != null) {
            key = new ValueLambda(obj, 4);
        } else {
            key = null;
        }
        ValueLambda contentType = new ValueLambda(obj2, 5);
        ItemContentAdapter adapter = new ItemContentAdapter(itemContent, 1);
        ComposableLambda content = new ComposableLambda(-1010194746, true, adapter);
        KeyTypePair interval = new KeyTypePair(key, contentType, content);
        this.intervals.add(1, interval);
    }

    public final void items(int i, Function1 function1, Function1 function12, ScopeContext scopeContext) {
        KeyTypePair interval = new KeyTypePair(function1, function12, scopeContext);
        // i is the number of items in this interval, where item always adds exactly 1.
        this.intervals.add(i, interval);
    }
}
