/*
 * A continuation for ConversationViewModel.collectConversationFlow. When resumed, invokeSuspend
 * stores the result, sets the top bit of suspendState and calls that method again, passing this
 * object as its continuation.
 */
package com.belretec.messenger.support;

public final class RetryContinuation2 extends ContinuationImpl {
    public ConversationViewModel flow;
    public Object result;

    public final ConversationViewModel owner;
    public int suspendState;

    public RetryContinuation2(ConversationViewModel conversationViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = conversationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of suspendState are
        // kept.
        this.suspendState |= Integer.MIN_VALUE;
        return ConversationViewModel.collectConversationFlow(this.owner, this);
    }
}
