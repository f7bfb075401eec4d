/*
 * Holds the suspended state of ContextArticlesViewModel.loadSuggestions: it stores the resumed
 * result and calls that method again with itself as the continuation.
 */
package com.belretec.messenger.support;

public final class ContinuationWrapper extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContextArticlesViewModel this$0;

    public ContinuationWrapper(ContextArticlesViewModel contextArticlesViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = contextArticlesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, which Kotlin's coroutine state machines use to tell a resumption
        // apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return ContextArticlesViewModel.loadSuggestions(this.this$0, this);
    }
}
