/*
 * Resume point for ConversationViewModel.resolveUrlSpan. On resumption it stores the result, sets
 * label's top bit to mark a resume, and re-enters with null arguments.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

public final class ResolveUrlSpanContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return ConversationViewModel.resolveUrlSpan(null, null, this);
    }

    public ResolveUrlSpanContinuation(Continuation continuation) {
        super(continuation);
    }
}
