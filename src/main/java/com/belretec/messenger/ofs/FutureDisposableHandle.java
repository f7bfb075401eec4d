/*
 * Wraps a Future so that disposing the handle cancels it; toString shows the wrapped future.
 */
package com.belretec.messenger.ofs;

import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

public final class FutureDisposableHandle implements kotlinx.coroutines.DisposableHandle {

    public final Future<?> future;

    public FutureDisposableHandle(@NotNull Future<?> future) {
        this.future = future;
    }

    @Override // com.belretec.messenger.support.W60
    public final void dispose() {
        // Passing false cancels a task that has not started but does not interrupt one already
        // running.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + this.future + ']';
    }
}
