/*
 * Runs a WorkerCallable as a FutureTask and, once it finishes, passes the outcome to the owning
 * BackgroundTask. A normal result is posted, and a cancellation posts null. A failure inside the
 * callable or any other error is rethrown as a RuntimeException.
 */
package com.belretec.messenger.support;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class AsyncTaskFutureTask extends FutureTask {
    public final BackgroundTask mTask;

    public AsyncTaskFutureTask(BackgroundTask backgroundTask, WorkerCallable callable) {
        super(callable);
        this.mTask = backgroundTask;
    }

    @Override // java.util.concurrent.FutureTask
    public final void done() {
        BackgroundTask task = this.mTask;
        try {
            Object obj = get();
            // Posting is skipped when taskInvoked is already set, so the task does not deliver a
            // second result.
            if (!task.taskInvoked.get()) {
                task.postResult(obj);
            }
        } catch (InterruptedException e) {
            // An interruption is only logged, and nothing is posted.
            Log.w("AsyncTask", e);
        } catch (ExecutionException e2) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e2.getCause());
        } catch (CancellationException unused) {
            if (!task.taskInvoked.get()) {
                task.postResult(null);
            }
        } catch (Throwable th) {
            throw new RuntimeException("An error occurred while executing doInBackground()", th);
        }
    }
}
