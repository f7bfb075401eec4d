/*
 * Holds resumable state for a suspending DimensionResources.awaitResult call: on resume it records
 * the result, sets the top bit of switchIndex and calls awaitResult again with itself as
 * continuation.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCall extends ContinuationImpl {
    public OwnerRef sharedFlow;
    public Object stateIndex;
    public int switchIndex;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.stateIndex = obj;
        this.switchIndex |= Integer.MIN_VALUE;
        return DimensionResources.awaitResult(null, this);
    }

    public SuspendingCall(Continuation continuation) {
        super(continuation);
    }
}
