/*
 * Holds the resumable state of a suspended awaitFlushed call on a DensityWrapper. On each resume
 * it stores the incoming result, sets the top bit of state, and calls awaitFlushed again with
 * itself.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitFlushedContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final DensityWrapper function;
    public DensityWrapper delegate;

    public AwaitFlushedContinuation(DensityWrapper wrapper, ContinuationImpl continuation) {
        super(continuation);
        this.function = wrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return this.function.awaitFlushed(this);
    }
}
