/*
 * Bundles several unrelated jobs into one Callable, chosen by taskType and run against target,
 * which each branch casts to the type it needs. Type 0 trims and may rebuild a JournalCache, 1
 * runs a Runnable, 2 runs a BackgroundTask at lowered priority and posts its result, 3 checks a
 * service call and then throws, and 4 opens shared preferences. Any other type reads or creates a
 * stored instance ID. A target of the wrong type for its taskType fails with ClassCastException.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.os.Binder;

import androidx.core.os.OperationCanceledException;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallableTask implements Callable {
    public final int taskType;
    public final Object target;

    public CallableTask(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    /**
     * Holds the cache's lock throughout, and does nothing while its writer is null; after a
     * rebuild, pendingOps is reset to 0.
     */
    private final Object refreshIfStale() throws IOException {
        synchronized ((JournalCache) this.target) {
            JournalCache cache = (JournalCache) this.target;
            if (cache.writer != null) {
                cache.trim();
                if (((JournalCache) this.target).needsRebuild()) {
                    ((JournalCache) this.target).rebuild();
                    ((JournalCache) this.target).pendingOps = 0;
                }
            }
        }
        return null;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.taskType) {
            case 0:
                return refreshIfStale();
            case 1:
                ((Runnable) this.target).run();
                return null;
            case 2: {
                BackgroundTask task = (BackgroundTask) this.target;
                AtomicBoolean started = task.started;
                AtomicBoolean cancelled = task.cancelled;
                // started is set before the work runs, so it is already true if the work throws.
                started.set(true);
                try {
                    // Priority 10 is Android's background thread priority.
                    android.os.Process.setThreadPriority(10);
                    try {
                        task.work.execute();
                    } catch (OperationCanceledException e) {
                        // A cancellation exception is swallowed only when cancelled was already
                        // set; otherwise it propagates.
                        if (!cancelled.get()) {
                            throw e;
                        }
                    }
                    Binder.flushPendingCommands();
                } catch (Throwable th) {
                    try {
                        cancelled.set(true);
                        throw th;
                    } finally {
                        task.postResult(null);
                    }
                }
                task.postResult(null);
                return null;
            }
            case 3: {
                ServiceCall call = (ServiceCall) this.target;
                call.service.ensureReady();
                ServiceWorker worker = call.service.worker;
                Components.checkInitialized(worker);
                worker.checkOnWorkerThread();
                ((ServiceOwner) worker.owner).getClass();
                // After the readiness and worker-thread checks, this branch always ends in
                // IllegalStateException.
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 4:
                return ((Context) this.target).getSharedPreferences("google_sdk_flags", 0);
            default: {
                SharedPrefManager sharedPrefManager = (SharedPrefManager) this.target;
                String string;
                // Locking the manager makes concurrent first calls agree on one ID: only the first
                // finds none, generates a random UUID and saves it with apply().
                synchronized (sharedPrefManager) {
                    string = sharedPrefManager.context.getSharedPreferences("com.google.firebase.ml.internal", 0).getString("ml_sdk_instance_id", null);
                    if (string == null) {
                        string = UUID.randomUUID().toString();
                        sharedPrefManager.context.getSharedPreferences("com.google.firebase.ml.internal", 0).edit().putString("ml_sdk_instance_id", string).apply();
                    }
                }
                return string;
            }
        }
    }

    /**
     * Fixes taskType at 3 so call() takes the service-call branch.
     */
    public CallableTask(ServiceCall serviceCall, CallRequest request, String str) {
        this.taskType = 3;
        this.target = serviceCall;
    }
}
