package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl
{
    public ValueCollector savedCollector;
    public Object spilledValue;
    public Object value;
    public int label;
    public final ValueCollector flow;
    
    public FlowCollectContinuation(final ValueCollector flow, final CoroutineFrame continuation) {
        super(continuation);
        this.flow = flow;
    }
    
    @Override
    public final Object invokeSuspend(final Object value) {
        this.value = value;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
