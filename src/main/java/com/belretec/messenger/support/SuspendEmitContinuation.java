/*
 * Continuation frame for a suspending emit. When resumed, it stores the result, sets the label's
 * sign bit and calls emit with a null value on the stored collector, passing itself as the
 * continuation.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendEmitContinuation extends ContinuationImpl {
    public final FlowCollector flow;
    public Object result;
    public int label;

    public SuspendEmitContinuation(FlowCollector suspendFlow, Continuation continuation) {
        super(continuation);
        this.flow = suspendFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, including the suspended marker, goes straight back to the code
        // that resumed this frame.
        return this.flow.emit((Object) null, this);
    }
}
