/*
 * Carries the resume state for a suspended SingleRunner.runExclusive call and re-enters that
 * method when resumed.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public SingleRunner runner;
    public Object result;
    public int label;
    public final SingleRunner owner;

    public RetryContinuation(SingleRunner singleRunner, ContinuationImpl completion) {
        super(completion);
        this.owner = singleRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the lower bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runExclusive(0, null, this);
    }
}
