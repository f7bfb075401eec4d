package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Continuation state for one suspension point: result holds the value it resumed with, and label
 * holds the resume state.
 */
public final class SuspendRunner extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspending call that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        TextInputSessionHelper.startInputSession(null, null, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public SuspendRunner(Continuation continuation) {
        super(continuation);
    }
}
