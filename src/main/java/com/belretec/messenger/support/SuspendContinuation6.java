/*
 * A continuation for SuspendOperation.execute. When resumed, it stores the result, sets the top
 * bit of suspendState and calls execute again on the target with 0 and this object.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation6 extends ContinuationImpl {
    public SuspendOperation delegate;
    public int resumeCount;
    public Object result;
    public int suspendState;
    public final SuspendOperation target;

    public SuspendContinuation6(SuspendOperation operation, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.target = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower bits of suspendState as they were.
        this.suspendState |= Integer.MIN_VALUE;
        return this.target.execute(0, this);
    }
}
