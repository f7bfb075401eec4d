/*
 * A FutureTask ordered for a priority queue. High-priority tasks sort first, and within the same
 * priority the lower index from TaskScheduler.taskIndex sorts first, which gives creation order.
 * Exceptions are logged through the owner's logger with the task description before FutureTask
 * stores them.
 */
package com.belretec.messenger.support;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedFutureTask extends FutureTask implements Comparable {
    public final String description;
    public final boolean highPriority;
    /**
     * Taken from the shared counter at construction, so earlier tasks win ties.
     */
    public final long sequenceNumber;
    public final TaskScheduler owner;

    public PrioritizedFutureTask(TaskScheduler owner, Callable callable, boolean highPriority) {
        this.owner = owner;
        super(callable);
        this.sequenceNumber = TaskScheduler.taskIndex.getAndIncrement();
        // Every Callable-based task uses this fixed description in its error logs.
        this.description = "Task exception on worker thread";
        this.highPriority = highPriority;
        // Reaching Long.MAX_VALUE is only logged; construction goes on.
        if(this.sequenceNumber == 0x7FFFFFFFFFFFFFFFL) {
            owner.logger().error.log("Tasks index overflow");
        }
    }

    public PrioritizedFutureTask(TaskScheduler owner, Runnable runnable, boolean highPriority, String description) {
        this.owner = owner;
        super(runnable, null);
        this.sequenceNumber = TaskScheduler.taskIndex.getAndIncrement();
        this.description = description;
        this.highPriority = highPriority;
        if(this.sequenceNumber == 0x7FFFFFFFFFFFFFFFL) {
            owner.logger().error.log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object arg) {
        PrioritizedFutureTask other = (PrioritizedFutureTask)arg;
        int less = -1;
        // Example: a high-priority task with index 9 sorts before a normal task with index 2, and
        // between two normal tasks, index 5 sorts before 7.
        int result = this.highPriority == other.highPriority ? (this.sequenceNumber < other.sequenceNumber ? -1 : (this.sequenceNumber > other.sequenceNumber ? 1 : 0)) : (this.highPriority ? -1 : 1);
        if(result != 0) {
            if(result < 0) {
                return less;
            }
            return 1;
        }
        // Zero means the priority and the index are both equal, which is logged as a warning.
        this.owner.logger().warn.logObject(this.sequenceNumber, "Two tasks share the same index. index");
        return 0;
    }

    @Override  // java.util.concurrent.FutureTask
    public final void setException(Throwable error) {
        this.owner.logger().error.logObject(error, this.description);
        // Logs first, then lets FutureTask store the error, so that get() throws
        // ExecutionException.
        super.setException(error);
    }
}
