/*
 * Saves a suspended Flow collect call: invokeSuspend stores the resumed value, sets the top bit of
 * label to mark a resume, and re-enters collect on the owner with this continuation.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public final Flow owner;
    public Slot slot;
    public Object value;

    public CollectContinuation(Flow collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= 0x80000000;
        return this.owner.collect(null, this);
    }
}
