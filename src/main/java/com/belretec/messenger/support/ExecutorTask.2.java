package com.belretec.messenger.support;

import java.util.concurrent.Executor;

/**
 * A node in a linked list of executors to invoke.
 */
public final class ExecutorTask {
    public static final ExecutorTask EMPTY_NODE = new ExecutorTask(null, null);
    public ExecutorTask next;
    public final Runnable runnable;
    public final Executor executor;

    public ExecutorTask(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
