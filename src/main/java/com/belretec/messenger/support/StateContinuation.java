/*
 * Holds the resume state of a suspended StateMachine step and hands itself back to advance when
 * resumed.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public StateMachine machine;
    public StepHolder.StepKey step;
    public int label;
    public final StateMachine owner;
    public Object pending;
    public Object result;

    public StateContinuation(StateMachine stateMachine, ContinuationImpl completion) {
        super(completion);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the lower bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.advance(this);
    }
}
