/*
 * Resume point for IndexingCollector.emit; the saved fields hold emit's locals across a
 * suspension.
 */
package com.belretec.messenger.support;

import kotlin.collections.IndexedValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexingEmitContinuation extends ContinuationImpl {
    public final IndexingCollector flow;
    public IndexedValue savedValue;
    public IndexingCollector savedFlow;
    public Object result;
    public int label;

    public IndexingEmitContinuation(IndexingCollector flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // After result is stored for emit to read, setting the top bit of label marks this call as
        // a resumption rather than a fresh call.
        this.label |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
