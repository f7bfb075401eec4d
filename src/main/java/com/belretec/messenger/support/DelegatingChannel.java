/*
 * A channel whose send, receive, iteration, select and close calls all go straight to a wrapped
 * DuplexChannel, while cancellation also ends this object's own coroutine state. cancel does
 * nothing once isCancelled() is true. Otherwise it supplies a default exception, and
 * cancelInternal cancels the delegate first and then this coroutine.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.JobCancellationException;

import org.jetbrains.annotations.NotNull;

public class DelegatingChannel extends ChannelBase implements DuplexChannel {
    public final DuplexChannel delegate;

    public DelegatingChannel(@NotNull CoroutineContext coroutineContext, @NotNull DuplexChannel channel, boolean z, boolean z2) {
        super(coroutineContext, z, z2);
        this.delegate = channel;
    }

    @Override
    public final void subscribe(Subscriber subscriber) {
        this.delegate.subscribe(subscriber);
    }

    @Override
    public final ReceiveSide getChannel() {
        return this.delegate.getChannel();
    }

    @Override
    public final Object sendValue(Resumable continuation, Object obj) {
        return this.delegate.sendValue(continuation, obj);
    }

    @Override
    public final ElementIterator iterator() {
        return this.delegate.iterator();
    }

    @Override
    public final Object receiveValue() {
        return this.delegate.receiveValue();
    }

    @Override
    public final Object receiveSelect(SelectClause selectClause) {
        // Returns the delegate's result unchanged.
        Object receiveSelect = this.delegate.receiveSelect(selectClause);
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        return receiveSelect;
    }

    @Override
    public final boolean closeChannel(Throwable th) {
        // Closing goes only to the delegate; this object's own coroutine is not cancelled here.
        return this.delegate.closeChannel(th);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        if (isCancelled()) {
            return;
        }
        if (cancellationException == null) {
            // A null argument is replaced by a JobCancellationException that carries
            // cancellationMessage() and names this channel as the job.
            cancellationException = new JobCancellationException(cancellationMessage(), null, this);
        }
        cancelInternal(cancellationException);
    }

    @Override
    public final Object trySend(Object obj) {
        return this.delegate.trySend(obj);
    }

    @Override
    public final boolean isClosedForSend() {
        return this.delegate.isClosedForSend();
    }

    @Override
    public final Object selectSend(final SuspendBlock suspendBlock) {
        return this.delegate.selectSend(suspendBlock);
    }

    @Override
    public final void cancelInternal(CancellationException cancellationException) {
        // The delegate is cancelled with the same exception before this coroutine is, so both
        // share one cause.
        this.delegate.cancel(cancellationException);
        cancelCoroutine(cancellationException);
    }
}
