/*
 * Resumes owner.execute. It stores the value it was resumed with, sets the high bit of label, and
 * re-enters execute, passing itself.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class OperationContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendingOperation owner;

    public OperationContinuation(SuspendingOperation suspendingOperation, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = suspendingOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit sets a resumed call apart from a first call, while the lower bits keep the
        // step label.
        this.label |= Integer.MIN_VALUE;
        // This reports whatever execute returns, either suspension or its completed value.
        return this.owner.execute(null, this);
    }
}
