/*
 * Wraps a coroutine dispatcher under a display name. Dispatch-related calls go straight to the
 * wrapped dispatcher, while delay and timeout calls go to a Delay chosen once in the constructor.
 * toString returns only the given name.
 */
package com.belretec.messenger.support;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class DispatcherWrapper extends CoroutineDispatcher implements Delay {
    /**
     * Set to the wrapped dispatcher itself when that dispatcher implements Delay, otherwise to
     * DefaultDelay.INSTANCE, so it is never null.
     */
    public final Delay delegate;
    public final CoroutineDispatcher dispatcher;
    public final String name;

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        this.dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        this.dispatcher.dispatchYield(coroutineContext, runnable);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        return this.dispatcher.isDispatchNeeded(coroutineContext);
    }

    /**
     * Timing goes to delegate, not to dispatcher, so a dispatcher without Delay support still gets
     * delays from DefaultDelay.INSTANCE.
     */
    @Override
    public final void scheduleResumeAfterDelay(long j, CancellableContinuation cancellableContinuation) {
        this.delegate.scheduleResumeAfterDelay(j, cancellableContinuation);
    }

    @Override
    public final ChildJob invokeOnTimeout(long j, Runnable runnable, CoroutineContext coroutineContext) {
        return this.delegate.invokeOnTimeout(j, runnable, coroutineContext);
    }

    public DispatcherWrapper(@NotNull CoroutineDispatcher dispatcher2, @NotNull String name2) {
        Delay delegate2;
        if (dispatcher2 instanceof Delay) {
            delegate2 = (Delay) dispatcher2;
        } else {
            delegate2 = null;
        }
        if (delegate2 == null) {
            delegate2 = DefaultDelay.INSTANCE;
        }
        this.delegate = delegate2;
        this.dispatcher = dispatcher2;
        this.name = name2;
    }

    /**
     * Returns just the name, not any description of the wrapped dispatcher.
     */
    @Override
    public final String toString() {
        return this.name;
    }
}
