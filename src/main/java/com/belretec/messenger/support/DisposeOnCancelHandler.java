/*
 * Disposes the wrapped child job when cancellation is reported. The cause is ignored, and
 * isStarted always returns false.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class DisposeOnCancelHandler extends AbstractJobCoroutine {
    public final ChildJob disposable;

    public DisposeOnCancelHandler(@NotNull ChildJob childJob) {
        this.disposable = childJob;
    }

    @Override
    public final void onJobCancelled(Throwable th) {
        this.disposable.dispose();
    }

    @Override
    public final boolean isStarted() {
        return false;
    }
}
