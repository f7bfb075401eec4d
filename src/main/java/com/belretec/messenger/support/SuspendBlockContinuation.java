package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;

public final class SuspendBlockContinuation extends ContinuationBase {

    public Function0 block;
    public Object result;
    public int label;

    public SuspendBlockContinuation(Resumable continuation) {
        super(continuation);
    }

    /**
     * Stores the resumed value and re-enters runBlock with this frame. block and label carry state
     * between suspensions.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit flags that the helper is resuming rather than starting.
        this.label |= Integer.MIN_VALUE;
        return SuspendHelpers.runBlock(null, null, this);
    }
}
