package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

/**
 * Continuation that resumes a suspended emit call on the given FlowEmitter.
 */
public final class FlowCollectContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowEmitter $flow;

    public FlowCollectContinuation2(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.$flow = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells emit it is being resumed, so it reuses this
        // continuation instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.$flow.emit(null, this);
    }
}
