/*
 * Keeps the suspended state of a flow collector's emit call so the call can resume later. On
 * resumption it stores the result, marks label, and re-enters emit with itself.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;


public final class EmitterContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public FlowCollector L$1;
    public final FlowCollector this$0;

    public EmitterContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells emit that this continuation is resuming rather than
        // starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
