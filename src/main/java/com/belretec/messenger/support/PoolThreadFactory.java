/*
 * Makes a new Thread for every runnable without changing its name, priority or daemon flag;
 * poolSize is stored as given.
 */
package com.belretec.messenger.support;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory for TaskExecutor2's pool; poolSize is the number of threads the pool uses.
 */
public final class PoolThreadFactory implements ThreadFactory {
    public final int poolSize;

    public PoolThreadFactory(int poolSize) {
        this.poolSize = poolSize;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
