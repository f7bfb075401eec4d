/*
 * Executor that forwards commands either to a two-thread fixed pool it creates itself or to a
 * SchedulerOwner's scheduler, depending on which constructor was used.
 */
package com.belretec.messenger.support;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor2 implements Executor {
    public static volatile TaskExecutor2 instance;
    public final int mode;
    public final Object target;

    public TaskExecutor2(SchedulerOwner target) {
        this.mode = 1;
        this.target = target;
    }

    public TaskExecutor2() {
        this.mode = 0;
        this.target = Executors.newFixedThreadPool(2, new PoolThreadFactory(2));
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                ((ExecutorService) this.target).execute(command);
                return;
            default:
                ((SchedulerOwner) this.target).getScheduler().post(command);
                return;
        }
    }
}
