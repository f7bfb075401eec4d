/*
 * Completes a future's completer with an outcome fixed at construction. Type 0 fails it with an
 * exception saying the OpenGL renderer is not ready, and any other type sets a null result.
 */
package com.belretec.messenger.support;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SnapshotRunnable implements Runnable {
    public final int type;
    public final CallbackToFutureAdapter.Completer listener;

    public SnapshotRunnable(CallbackToFutureAdapter.Completer listener, int i) {
        this.type = i;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Exception exc;
        switch (this.type) {
            case 0:
                exc = new Exception("Failed to snapshot: OpenGLRenderer not ready.");
                this.listener.setException(exc);
                break;
            default:
                this.listener.set(null);
                break;
        }
    }
}
