/*
 * Saves a suspended Pipeline.run call: invokeSuspend stores the resumed value, sets the top bit of
 * label to mark a resume, and re-enters Pipeline.run with null arguments and this continuation.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public OwnerRef scope;
    public Signal sharedFlow;
    public Owner owner;

    public FlowContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return Pipeline.run(null, null, null, this);
    }
}
