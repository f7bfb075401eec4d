/*
 * Thread factory that gives every thread it creates the same fixed name and the highest priority.
 */
package com.belretec.messenger.support;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, this.threadName);
        // 10 is Thread.MAX_PRIORITY.
        thread.setPriority(10);
        return thread;
    }
}
