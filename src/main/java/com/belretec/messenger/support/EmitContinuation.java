/*
 * When resumed, this continuation records the resume value, sets the top bit of stateIndex and
 * calls emit on the stored collector again with a null value, passing itself as the continuation.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int stateIndex;
    public final FlowCollector collector;

    public EmitContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateIndex |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
