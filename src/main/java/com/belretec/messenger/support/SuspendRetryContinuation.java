/*
 * Continuation for RetrySupport.retry that, on resumption, stores the result, sets the sign bit of
 * label and calls retry again with this object, passing null for the other three arguments.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRetryContinuation extends ContinuationImpl {
    public Throwable exception;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return RetrySupport.retry(null, null, null, this);
    }

    public SuspendRetryContinuation(Continuation completion) {
        super(completion);
    }
}
