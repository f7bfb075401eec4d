/*
 * Lazily creates and caches one shared HandlerThread and one shared ConnectionSupervisor. Both are
 * guarded by a common lock, so concurrent first callers get the same instance.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.os.HandlerThread;

public abstract class HandlerHolder {
    public static final Object lock = new Object();
    public static ConnectionSupervisor client;
    public static HandlerThread handlerThread;

    public static HandlerThread getHandlerThread() {
        synchronized (HandlerHolder.lock) {
            if (HandlerHolder.handlerThread != null) {
                return HandlerHolder.handlerThread;
            }

            // The thread is built with priority 9 and started inside the lock, so no caller ever
            // receives an unstarted thread.
            final HandlerThread thread = new HandlerThread("GoogleApiHandler", 9);
            HandlerHolder.handlerThread = thread;
            thread.start();
            return HandlerHolder.handlerThread;
        }
    }

    public static ConnectionSupervisor getClient(final Context context) {
        synchronized (HandlerHolder.lock) {
            if (HandlerHolder.client == null) {
                // Built from the application context and main looper of the first caller; later
                // calls with another Context return this same client.
                HandlerHolder.client = new ConnectionSupervisor(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return HandlerHolder.client;
    }
}
