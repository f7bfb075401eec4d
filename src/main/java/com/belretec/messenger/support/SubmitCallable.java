/*
 * Callable that does not run its task when called. Instead it wraps the task and its completer in
 * a CompletingTask, submits that to the owner's executor, and returns whatever submit returns.
 */
package com.belretec.messenger.support;

import java.util.concurrent.Callable;

public final class SubmitCallable implements Callable {
    public final TaskSubmitter owner;
    public final Callable task;
    public final ContentWrapper completer;

    public SubmitCallable(TaskSubmitter owner, Callable task, ContentWrapper completer) {
        this.owner = owner;
        this.task = task;
        this.completer = completer;
    }

    @Override
    public final Object call() {
        TaskSubmitter owner = this.owner;
        ContentWrapper completer = this.completer;
        Callable task = this.task;
        CompletingTask wrapped = new CompletingTask(28, task, completer);
        return owner.executor.submit(wrapped);
    }
}
