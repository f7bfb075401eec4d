/*
 * Resumption state for the delegate's suspending execute; on resume it stores the result, sets the
 * sign bit of label to mark a resumption, and re-enters execute with itself.
 */
package com.belretec.messenger.support;

public final class SuspendFunctionContinuation extends ContinuationBase
{
    public SuspendOperation savedOperation;
    public Object result;
    public int label;
    public final SuspendOperation delegate;
    
    public SuspendFunctionContinuation(final SuspendOperation delegate, final ContinuationBase continuation) {
        super(continuation);
        this.delegate = delegate;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.execute(this);
    }
}
