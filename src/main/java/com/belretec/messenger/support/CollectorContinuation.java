package com.belretec.messenger.support;

import kotlin.collections.IndexedValue;

/**
 * Holds suspended state for the indexed collector's emit.
 */
public final class CollectorContinuation extends SuspendContinuationImpl {
    public Object result;
    public int label;
    public IndexedCollector L$0;
    public IndexedValue L$1;
    public final IndexedCollector this$0;

    public CollectorContinuation(IndexedCollector collector, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit flags a resumption, so emit reuses this continuation and its saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
