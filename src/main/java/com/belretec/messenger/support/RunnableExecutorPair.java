/*
 * Singly linked node that pairs a runnable with the executor to run it on. next is mutable, so
 * nodes are linked after construction.
 */
package com.belretec.messenger.support;

import java.util.concurrent.Executor;

/**
 * A node in a linked list of executors to invoke.
 */
public final class RunnableExecutorPair {
    /**
     * A single shared node whose runnable and executor are both null.
     */
    public static final RunnableExecutorPair EMPTY_NODE = new RunnableExecutorPair(null, null);
    public RunnableExecutorPair next;
    public final Runnable runnable;
    public final Executor executor;

    public RunnableExecutorPair(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
