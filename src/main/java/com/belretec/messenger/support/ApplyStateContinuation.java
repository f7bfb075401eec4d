/*
 * Re-enters ElevioBoardFragment.applyState when resumed: invokeSuspend stores the result and calls
 * applyState again with a null argument and this continuation.
 */
package com.belretec.messenger.support;

public final class ApplyStateContinuation extends SuspendContinuation
{
    public final ElevioBoardFragment fragment;
    public ElevioBoardBinding firstBinding;
    public ElevioBoardBinding secondBinding;
    public Object result;
    public int label;

    public ApplyStateContinuation(final ElevioBoardFragment fragment, final SuspendContinuation continuation)
    {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object result)
    {
        this.result = result;
        // The OR sets only the top bit of label; the lower bits keep their state value.
        this.label |= Integer.MIN_VALUE;
        return ElevioBoardFragment.applyState(this.fragment,null,this);
    }
}
