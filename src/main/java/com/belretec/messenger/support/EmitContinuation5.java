/*
 * Saves a suspended emit call: invokeSuspend stores the resumed value in have, sets the top bit of
 * state to mark a resume, and re-enters emit on the target with this continuation.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation5 extends ContinuationImpl {
    public Object have;
    public int state;
    public final FlowCollector target;

    public EmitContinuation5(FlowCollector flow, Continuation continuation) {
        super(continuation);
        this.target = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.have = obj;
        this.state |= 0x80000000;
        return this.target.emit(null, this);
    }
}
