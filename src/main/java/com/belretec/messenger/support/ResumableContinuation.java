/*
 * Holds per-call state for ScrollController.j, namely saved locals L$0 and L$1, the last result
 * and a label, and on resumption stores the result and calls j again with itself.
 */
package com.belretec.messenger.support;

public final class ResumableContinuation extends ContinuationBase {
    public ScrollController L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final ScrollController this$0;

    public ResumableContinuation(ScrollController scrollController, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = scrollController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return ScrollController.j(this.this$0, this);
    }
}
