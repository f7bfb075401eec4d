/*
 * Continuation for one suspend call. On resume it stores the result, sets the top bit of label,
 * and calls a.a again with itself as the continuation.
 */
package com.belretec.messenger.support;

public final class SuspendContinuation2 extends ContinuationBase {
    public int label;
    public Object result;

    public SuspendContinuation2(ContinuationRef continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return androidx.compose.material3.internal.a.a(null, null, this);
    }
}
