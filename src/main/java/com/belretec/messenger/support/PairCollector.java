/*
 * Collector that first offers each scope and value to its delegate when that delegate is itself a
 * Collector, and appends the pair to the shared PairHolder when the outcome is 1. Its onStart and
 * onNext do nothing.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.ScopeUpdateScope;

import java.util.Collection;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class PairCollector implements Collector {
    public final Reportable delegate;
    public final PairHolder pairHolder;

    public PairCollector(Reportable delegate, PairHolder pairHolder) {
        this.delegate = delegate;
        this.pairHolder = pairHolder;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onNext(Object value) {
    }

    @Override
    public final int collectOrDelegate(ScopeUpdateScope scope, Object value) {
        Reportable reportable = this.delegate;
        Collector collector;
        if (reportable instanceof Collector) {
            collector = (Collector) reportable;
        } else {
            collector = null;
        }
        int result;
        // A missing delegate or a delegate result of 0 is treated as 1
        if (collector == null || (result = collector.collectOrDelegate(scope, value)) == 0) {
            result = 1;
        }
        // Example: with no delegate the result is 1, so the pair is recorded and 2 is returned; a
        // delegate returning 3 passes 3 straight through, and nothing is recorded.
        if (result == 1) {
            PairHolder holder = this.pairHolder;
            // plus builds a new list, so holder.pairs is replaced each time instead of being
            // changed in place.
            holder.pairs = CollectionsKt.plus((Collection) holder.pairs, new Pair<>(scope, value));
            return 2;
        }
        return result;
    }
}
