/*
 * Forwards a task's completion to an executor unless cancel has been called, with the listener
 * cleared and checked under one lock.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class CancelableTaskListener implements CancelableCallback {

    public final Executor executor;

    /**
     * Set to null by cancel; within this class it is read and written only inside the lock.
     */
    public OnCompleteListener listener;
    public final Object lock = new Object();

    public CancelableTaskListener(@NonNull Executor executor, @NonNull OnCompleteListener oncompletelistener) {
        this.executor = executor;
        this.listener = oncompletelistener;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (lock) {
            // After cancel, completions are dropped and nothing is posted to the executor.
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompletionRunnable(this, task, false, 13));
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}
