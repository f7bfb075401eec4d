/*
 * Runs a cancellation callback on the given executor when a finished task turns out to be
 * cancelled, unless cancel() has already cleared the callback. The lock guards reads and writes of
 * the callback made from different threads.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class CancellationListener implements TaskCompletionListener {
    public CancelCallback callback;
    public final Executor executor;
    public final Object lock = new Object();

    public CancellationListener(@NonNull Executor executor, @NonNull CancelCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override // com.belretec.messenger.support.TaskCompletionListener
    public final void cancel() {
        synchronized (this.lock) {
            this.callback = null;
        }
    }

    @Override // com.belretec.messenger.support.TaskCompletionListener
    public final void onComplete(Task task) {
        // A task that ended with success or failure is ignored.
        if (task.isCanceled()) {
            synchronized (this.lock) {
                // Reading under the lock makes a cancel() done earlier on another thread visible
                // here.
                if (this.callback == null) {
                    return;
                }
            }
            this.executor.execute(new TaskRunnable(this, 1));
        }
    }
}
