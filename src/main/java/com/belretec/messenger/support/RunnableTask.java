/*
 * A job that, when run, calls the wrapped RunnableJob on the calling thread.
 */
package com.belretec.messenger.support;

public final class RunnableTask extends JobBase {
    public final RunnableJob task;

    public RunnableTask(RunnableJob task) {
        super();
        this.task = task;
    }

    @Override
    public final void runTask() {
        this.task.run();
    }
}
