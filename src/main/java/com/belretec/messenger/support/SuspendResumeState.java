/*
 * Resumption state that records the resumed result and calls back into its owner's perform method
 * with itself.
 */
package com.belretec.messenger.support;

public final class SuspendResumeState extends lS {
    public final ActionOwner owner;
    public Object result;
    public ActionOwner stateMachine;
    public int label;

    public SuspendResumeState(ActionOwner owner, iS continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its other bits as they were before perform runs
        // again.
        this.label |= Integer.MIN_VALUE;
        return owner.perform(this);
    }
}
