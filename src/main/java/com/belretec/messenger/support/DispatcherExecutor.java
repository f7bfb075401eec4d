/*
 * Lets code that expects a plain Executor run its tasks through a coroutine dispatcher.
 */
package com.belretec.messenger.support;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import org.jetbrains.annotations.NotNull;

public final class DispatcherExecutor implements Executor {
    public final CoroutineDispatcher dispatcher;

    public DispatcherExecutor(@NotNull CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override  // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        CoroutineDispatcher dispatcher = this.dispatcher;
        // A task goes to the dispatcher only when isDispatchNeeded says so for an empty context;
        // otherwise it runs at once on the calling thread, which avoids an extra thread hop.
        if(dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, runnable);
            return;
        }
        runnable.run();
    }

    @Override
    public final String toString() {
        // Delegates so that logs show the wrapped dispatcher.
        return this.dispatcher.toString();
    }
}
