/*
 * Queues prefetch requests for a run of consecutive item indices: invoke takes the item provider
 * from checkNode, treats it as an IntervalGroup, and for each of its size items adds one request
 * to the receiving NestedPrefetch.Scope.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemsBuilderAction extends Lambda implements Function1 {
    public final ImageResult2 checkNode;
    public final int startIndex;

    public ItemsBuilderAction(ImageResult2 checkNode, int startIndex) {
        super(1);
        this.checkNode = checkNode;
        this.startIndex = startIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        ItemReceiver receiver = (ItemReceiver) obj;
        ItemProvider provider = this.checkNode.itemProvider;
        StateSnapshot.Companion.getClass();
        StateSnapshot snapshot = StateSnapshot.Companion.current();
        Function1 readObserver = snapshot != null ? snapshot.readObserver() : null;
        StateSnapshot.Companion.exitNonObservable(snapshot, StateSnapshot.Companion.enterNonObservable(snapshot), readObserver);
        IntervalGroup group = (IntervalGroup) provider;
        // Indices start at startIndex, so with startIndex 10 and size 3, requests are made for 10,
        // 11 and 12.
        for (int i = 0; i < group.size; i++) {
            int i2 = this.startIndex + i;
            NestedPrefetch.Scope scope = (NestedPrefetch.Scope) receiver;
            scope.getClass();
            long j = PrefetchDefaults.CONSTRAINTS;
            NestedPrefetch nestedPrefetch = scope.outer;
            Prefetcher prefetcher = nestedPrefetch.prefetcher;
            // Without a prefetcher on the outer NestedPrefetch that index is passed over and
            // nothing is added.
            if (prefetcher != null) {
                scope.requests.add(prefetcher.new Request(i2, j, nestedPrefetch.owner, null));
            }
        }
        return Unit.INSTANCE;
    }
}
