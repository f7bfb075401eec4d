/*
 * Runs a suspending block in a scope built from a given coroutine context and keeps a handle to
 * the current job. relaunch cancels any job still running and starts the block again, storing the
 * new job. cancel and cancelOnDestroy act the same way: each cancels the running job, if there is
 * one, and clears the handle.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ScopedJobHolder implements ScopedJobListener {
    public final Function2 block;
    public JobState job;
    public final ContextScope scope;

    public ScopedJobHolder(@NotNull CoroutineContext coroutineContext, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> function2) {
        this.block = function2;
        this.scope = CoroutineHelpers.createScope(coroutineContext);
    }

    @Override // com.belretec.messenger.support.ScopedJobListener
    public final void cancel() {
        CancellableJob jobVar = this.job;
        if (jobVar != null) {
            // After this cancellation the field is cleared, so a second cancel call does nothing.
            jobVar.cancelWithCause(new CancelCause());
        }
        this.job = null;
    }

    @Override // com.belretec.messenger.support.ScopedJobListener
    public final void cancelOnDestroy() {
        CancellableJob jobVar = this.job;
        if (jobVar != null) {
            jobVar.cancelWithCause(new CancelCause());
        }
        this.job = null;
    }

    @Override // com.belretec.messenger.support.ScopedJobListener
    public final void relaunch() {
        CancellableJob jobVar = this.job;
        if (jobVar != null) {
            // An old job that is still running is cancelled before the new launch, so at most one
            // run of the block started here is tracked at a time.
            jobVar.cancel(CoroutineHelpers.cancellationException("Old job was still running!", null));
        }
        // The new job replaces the old handle, and later cancel or relaunch calls act on it.
        this.job = JobLauncher.launch(this.scope, null, null, this.block, 3);
    }
}
