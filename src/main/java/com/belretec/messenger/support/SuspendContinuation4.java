/*
 * Continuation for re-entering a suspend function. invokeSuspend saves the resume value in result,
 * flags label, and calls function again with two null arguments and itself as the continuation.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;

public final class SuspendContinuation4 extends ContinuationImpl {
    public int label;
    public SuspendFunction pending;
    public Object result;
    public final SuspendFunction function;

    public SuspendContinuation4(SuspendFunction suspendFunction, ContinuationImpl continuationImpl) {
        this.function = suspendFunction;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.function.invoke(null, null, this);
    }
}
