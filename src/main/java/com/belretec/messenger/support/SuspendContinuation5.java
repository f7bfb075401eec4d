/*
 * Keeps the state of one suspended call into SuspendHandler.execute, holding a callback, an owner,
 * the latest result and a label.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class SuspendContinuation5 extends ContinuationImpl {
    public Function1 callback;

    public Object result;

    public int label;

    public OwnerRef owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, so label 1 becomes -2147483647,
        // then calls execute again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return SuspendHandler.execute(null, 0L, null, this);
    }


    public SuspendContinuation5(Continuation continuation) {
        super(continuation);
    }
}
