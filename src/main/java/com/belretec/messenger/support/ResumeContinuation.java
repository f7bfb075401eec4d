/*
 * Continuation for ResumeHost.execute. On resumption it stores the result, sets the top bit of
 * state while keeping the lower bits, and calls execute again with itself.
 */
package com.belretec.messenger.support;

public final class ResumeContinuation extends ContinuationBase {
    public ListenerEntry listener;
    public ResumeHost label;
    public final ResumeHost owner;
    public int state;
    public Object result;
    public Object savedValue;

    public ResumeContinuation(ResumeHost host, ContinuationBase completion) {
        super(completion);
        this.owner = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return ResumeHost.execute(this.owner, null, this);
    }
}
