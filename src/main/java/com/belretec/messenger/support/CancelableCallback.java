/*
 * Receives the finished Task in onComplete, and cancel lets the owner stop waiting before that.
 */
package com.belretec.messenger.support;

import com.google.android.gms.tasks.Task;

/** A task completion listener that can be cancelled before the task completes. */
public interface CancelableCallback {

    void onComplete(Task task);

    void cancel();
}
