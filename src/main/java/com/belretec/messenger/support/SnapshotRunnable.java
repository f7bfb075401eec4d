package com.belretec.messenger.support;

public final class SnapshotRunnable implements Runnable {
    public final int type;
    public final Callback3 listener;

    public SnapshotRunnable(Callback3 listener, int i) {
        this.type = i;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Exception exc;
        switch (this.type) {
            case 0:
                exc = new Exception("Failed to snapshot: OpenGLRenderer not ready.");
                this.listener.onError(exc);
                break;
            default:
                this.listener.onSuccess(null);
                break;
        }
    }
}
