/*
 * Holds the state of a suspended collect call on the given AbstractFlow, including the collected
 * value and the resume result. On resumption, invokeSuspend records the value, sets the sign bit
 * of label and calls collect again with a null collector and this object.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.AbstractFlow;


public final class FlowCollectorContinuation extends ContinuationImpl {

    public FlowCollector continuation;
    public Object collectedValue;
    public Object result;
    public final AbstractFlow flow;
    public int label;

    public FlowCollectorContinuation(AbstractFlow abstractFlow, Continuation continuation) {
        super(continuation);
        this.flow = abstractFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
