/*
 * Resumption state for a suspending emit on the stored collector; its fields keep values across
 * suspension points.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation extends ContinuationImpl
{
    public FlowCollector savedCollector;
    public Object spilledValue;
    public Object value;
    public int label;
    public final FlowCollector flow;
    
    public FlowCollectContinuation(final FlowCollector flow, final Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }
    
    @Override
    public final Object invokeSuspend(final Object value) {
        this.value = value;
        // The sign bit of label tells the re-entered emit, by Kotlin continuation convention, that
        // it is resuming rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
