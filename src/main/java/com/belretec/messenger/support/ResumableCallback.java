/*
 * Continuation that stores the resumed value and re-enters its task body, passing itself so the
 * body can read result and label.
 */
package com.belretec.messenger.support;

public final class ResumableCallback extends SuspendContinuation {
    public ResumableTask callback;
    public TaskDispatcher dispatcher;
    public final ResumableTask body;
    public Object result;
    public int label;

    public ResumableCallback(ResumableTask task, SuspendContinuation completion) {
        super(completion);
        this.body = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = obj;
        this.result = obj2;
        // Setting the sign bit makes label negative while keeping its lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.body.execute(this);
    }
}
