/*
 * Resumes a suspended FormSubmitter.submit call: invokeSuspend stores the resumed value, sets the
 * top bit of tag, and calls submit again with null arguments and itself as continuation.
 */
package com.belretec.messenger.support;

public final class SuspendingInvoker extends ContinuationBase {
    public final FormSubmitter block;
    public FormSubmitter flowCollector;
    public String label;
    public String result;
    public Object state;
    public int tag;
    public String token;

    public SuspendingInvoker(FormSubmitter formSubmitter, ContinuationBase continuationBase) {
        super(continuationBase);
        this.block = formSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        this.tag |= Integer.MIN_VALUE;
        obj = this.block.submit(null, null, null, null, this);
        // A COROUTINE_SUSPENDED marker passes through untouched; any other result is wrapped in a
        // SuspendResult.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new SuspendResult(obj);
    }
}
