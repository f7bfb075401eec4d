/*
 * Keeps the suspended state of a flow collector's emit call so the call can resume later. On
 * resumption it stores the result, marks label, and re-enters emit with itself as the
 * continuation.
 */
package com.belretec.messenger.support;

import kotlin.collections.IndexedValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector L$0;
    public IndexedValue L$1;
    public final FlowCollector this$0;

    public CollectorContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells emit that it is resuming with this continuation
        // rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
