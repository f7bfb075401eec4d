/*
 * Forwards the exception of a failed task to a FailureCallback on a given executor. Successful and
 * cancelled tasks are ignored. The listener can be detached with cancel, and because it is checked
 * under the lock both before scheduling and again on the executor, a callback is skipped once
 * cancel has run.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskCompletionListener implements TaskCallback {
    public final Object lock = new Object();

    public final Executor executor;

    public FailureCallback listener;

    public TaskCompletionListener(@NonNull Executor executor, @NonNull FailureCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        // Only a task that completed without success and without cancellation reaches the failure
        // path.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        // This early check avoids posting work when the listener is already detached.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(() -> {
            // Checking again on the executor thread covers a cancel that ran after the task was
            // scheduled.
            synchronized (this.lock) {
                if (this.listener != null) {
                    this.listener.c(task.getException());
                }
            }
        });
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
