/*
 * Resumption record for renderState. invokeSuspend stores the delivered result and sets the top
 * bit of label while keeping its lower bits. It then calls renderState again with the owning
 * fragment, null, and this object.
 */
package com.belretec.messenger.support;

/**
 * Coroutine state for {@code BoardFragment.renderState}.
 */
public final class SuspendLambdaState extends ContinuationBase {
    public Object result;
    public int label;
    public final BoardFragment owner;
    public BoardBinding continuation;
    public BoardBinding collectorContinuation;

    public SuspendLambdaState(BoardFragment fragment, ContinuationBase cont) {
        super(cont);
        owner = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return BoardFragment.renderState(owner, null, this);
    }
}
