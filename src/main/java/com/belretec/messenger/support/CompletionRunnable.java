/*
 * Runnable that delivers a finished Task to its CancelableTaskListener. run takes the owner's
 * lock, reads the current listener and calls it while still holding the lock, so the callback runs
 * inside the same critical section as the read.
 */
package com.belretec.messenger.support;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Delivers a completed task to the owner's listener on the owner's executor, unless the owner was
 * cancelled in the meantime.
 */
public final class CompletionRunnable implements Runnable {
    public final int kind;
    public final CancelableTaskListener owner;
    public final Task task;
    public final boolean flag;

    public CompletionRunnable(CancelableTaskListener owner, Task task, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The listener is read under the owner's lock, so a cancel() that got there first wins.
        synchronized (owner.lock) {
            OnCompleteListener listener = owner.listener;
            // A null listener means no callback at all; the task is simply dropped.
            if (listener != null) {
                listener.onComplete(task);
            }
        }
    }
}
