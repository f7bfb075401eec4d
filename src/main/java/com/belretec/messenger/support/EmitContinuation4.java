/*
 * A continuation frame for a suspended emit on owner, which keeps the resume result and state
 * label so that owner.emit can continue from the stored state.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation4 extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector owner;

    public EmitContinuation4(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resumed rather than newly created.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
