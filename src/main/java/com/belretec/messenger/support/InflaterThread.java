/*
 * Single background thread, started when the class loads, that takes InflateRequests from a
 * bounded queue. For each request it inflates the layout without attaching it to the parent. It
 * then posts the request back through its owner's handler with what 0.
 */
package com.belretec.messenger.support;

import android.os.Message;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;

public final class InflaterThread extends Thread {
    public SyncObjectPool cache;
    public ArrayBlockingQueue queue;
    /**
     * INSTANCE is created by this initializer before the static block runs, because they run in
     * text order. The block can therefore set the queue and cache on it before start.
     */
    public static final InflaterThread INSTANCE = new InflaterThread();

    static {
        ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(10);
        SyncObjectPool pool = new SyncObjectPool(10);
        InflaterThread inflaterThread = INSTANCE;
        inflaterThread.queue = arrayBlockingQueue;
        inflaterThread.cache = pool;
        // The thread starts only after queue is assigned, so run never takes from a null queue.
        inflaterThread.start();
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // The loop never ends. An interrupted take is logged, and the thread goes on waiting.
        while (true) {
            try {
                InflateRequest request = (InflateRequest) this.queue.take();
                try {
                    request.view = request.owner.inflater.inflate(request.resId, request.parent, false);
                } catch (RuntimeException e) {
                    // On failure, view is left as it was and the request is still posted below, as
                    // the log message says, so the UI thread can retry.
                    Log.w("AsyncLayoutInflater", "Failed to inflate resource in the background! Retrying on the UI thread", e);
                }
                Message.obtain(request.owner.handler, 0, request).sendToTarget();
            } catch (InterruptedException e2) {
                Log.w("AsyncLayoutInflater", e2);
            }
        }
    }
}
