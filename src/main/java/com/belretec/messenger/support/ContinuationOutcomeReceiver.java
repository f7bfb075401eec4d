/*
 * Adapts a platform outcome callback to a coroutine continuation, resuming it once with either the
 * result or a failure. The inherited boolean records that an outcome has already arrived.
 */
package com.belretec.messenger.support;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {

    public final Continuation continuation;

    public ContinuationOutcomeReceiver(@NotNull Continuation<Object> continuation) {
        super(false);
        this.continuation = continuation;
    }

    @Override // android.os.OutcomeReceiver
    public final void onError(Throwable th) {
        // compareAndSet lets only the first of onError or onResult resume the continuation; any
        // later call from either method is dropped.
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(ResultUtils.createFailure(th));
        }
    }

    @Override // android.os.OutcomeReceiver
    public final void onResult(Object obj) {
        // Shares the same once-only flag as onError, so a result arriving after an error is
        // ignored.
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(obj);
        }
    }

    @Override // java.util.concurrent.atomic.AtomicBoolean
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
