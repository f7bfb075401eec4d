/*
 * The process-wide default dispatcher: a scheduler sized from SchedulerConfig, shared through
 * DEFAULT, that refuses to be closed.
 */
package com.belretec.messenger.support;

public final class CoroutineContext2 extends SchedulerDispatcherBase {
    public static final CoroutineContext2 DEFAULT;

    public CoroutineContext2(int corePoolSize, int maxPoolSize, long idleKeepAlive, String schedulerName) {
        super(corePoolSize, maxPoolSize, idleKeepAlive, schedulerName);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final DispatcherBase limitedParallelism(int parallelism, String name) {
        ComposeRenderer.checkParallelism(parallelism);
        // Suppose there are 8 core threads. A request for 8 or 12 returns this dispatcher, or a
        // NamedDispatcher over it when a name is given. A request for 4 goes to the base class.
        if (parallelism >= SchedulerConfig.corePoolSize) {
            if (name != null) {
                return new NamedDispatcher(this, name);
            }
            return this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    static {
        DEFAULT = new CoroutineContext2(SchedulerConfig.corePoolSize, SchedulerConfig.maxPoolSize, SchedulerConfig.idleKeepAlive, SchedulerConfig.schedulerName);
    }
}
