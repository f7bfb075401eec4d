package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends BaseContinuation {
    public Object result;
    public int stateIndex;
    public final EmittingCollector collector;

    public EmitContinuation(EmittingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the continuation as resumed, so emit reads the stored result
        // instead of starting a fresh call.
        this.stateIndex |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
