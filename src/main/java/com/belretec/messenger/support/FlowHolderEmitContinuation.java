/*
 * Continuation for FlowCollectorHolder.emit. invokeSuspend stores the resumed result, then calls
 * emit again with this object, so emit can read result and label to carry on.
 */
package com.belretec.messenger.support;

public final class FlowHolderEmitContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final FlowCollectorHolder flow;

    public FlowHolderEmitContinuation(FlowCollectorHolder flow, Continuation completion) {
        this.flow = flow;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume with this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this continuation, which carries the saved label and result.
        return this.flow.emit(null, this);
    }
}
