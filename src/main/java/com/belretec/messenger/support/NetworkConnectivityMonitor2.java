/*
 * The boolean constructor keeps a key-to-weak-reference map with a reference queue and starts a
 * single background thread running a cleanup task. track replaces map entries, and
 * onResourceReleased removes them. For memory-cacheable references that still hold a resource,
 * onResourceReleased hands a new CachedResource to the listener in connectivityReceiver. The
 * context constructor instead registers a broadcast receiver for connectivity changes, and
 * checkConnected asks the supplied ConnectivityManager for the active network.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves two roles: tracking weakly referenced resources and watching connectivity changes.
 * The fields hold different objects depending on which constructor was used.
 */
public final class NetworkConnectivityMonitor2 implements NetworkMonitor {
    public final Object referenceQueue;
    public final Object context;
    public final Object pendingRequests;
    /**
     * The context constructor sets this to a ConnectivityReceiver and the boolean one leaves it
     * null; onResourceReleased casts it to ResourceReleaseListener, so it must hold one by then.
     */
    public Object connectivityReceiver;
    /**
     * Given to each new weak reference in track, and holds the last checkConnected result after
     * register.
     */
    public boolean isConnected;

    public NetworkConnectivityMonitor2(boolean enabled) {
        ExecutorService service = Executors.newSingleThreadExecutor(new BackgroundThreadFactory(0));
        this.pendingRequests = new HashMap();
        this.referenceQueue = new ReferenceQueue();
        this.isConnected = enabled;
        // The cleanup task is submitted once here, runs on the executor's single thread, and
        // receives this monitor.
        this.context = service;
        ((Executor) this.context).execute(new ReferenceCleanupRunnable(this, 0));
    }

    public NetworkConnectivityMonitor2(Context context, ServiceSupplier serviceSupplier, ConnectivityListener listener) {
        this.connectivityReceiver = new ConnectivityReceiver(this, 1);
        this.context = context.getApplicationContext();
        this.referenceQueue = serviceSupplier;
        this.pendingRequests = listener;
    }

    @Override
    public boolean register() {
        // Status is read before registering, so isConnected is current even if registration then
        // fails.
        this.isConnected = this.checkConnected();
        try {
            Context context = (Context) this.context;
            Object receiverObject = this.connectivityReceiver;
            ConnectivityReceiver receiver = (ConnectivityReceiver) receiverObject;
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(receiver, intentFilter);
            return true;
        } catch (SecurityException securityException) {
            // Priority 5 is Log.WARN; the SecurityException is logged only when that level is
            // enabled, and register reports false instead of throwing.
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to register", securityException);
            }
            return false;
        }
    }

    @Override
    public void unregister() {
        ConnectivityReceiver receiver = (ConnectivityReceiver) this.connectivityReceiver;
        Context context = (Context) this.context;
        // Android throws IllegalArgumentException if this receiver is not currently registered, so
        // register must have succeeded first.
        context.unregisterReceiver(receiver);
    }

    public synchronized void track(ResourceKey key, CachedResource resource) {
        TargetWeakReference reference = new TargetWeakReference(key, resource, (ReferenceQueue) this.referenceQueue, this.isConnected);
        TargetWeakReference previous = (TargetWeakReference) ((HashMap) this.pendingRequests).put(key, reference);
        // A second track for the same key replaces the entry; the old reference loses its listener
        // and is cleared, so a later onResourceReleased for it returns without notifying.
        if (previous != null) {
            previous.resourceListener = null;
            previous.clear();
        }
    }

    public void onResourceReleased(TargetWeakReference reference) {
        Step resource;
        synchronized (this) {
            ((HashMap) this.pendingRequests).remove(reference.key);
            if (!(reference.isMemoryCacheable)) {
                return;
            }
            resource = reference.resourceListener;
            if (resource == null) {
                return;
            }
        }
        // The notification is built and sent outside the lock, after the key has already been
        // removed from the map.
        CachedResource cachedResource = new CachedResource(resource, true, false, reference.key, (ResourceReleaseListener) this.connectivityReceiver);
        ((ResourceReleaseListener) this.connectivityReceiver).onResourceReleased(reference.key, cachedResource);
    }

    public boolean checkConnected() {
        boolean connected = true;
        NetworkInfo networkInfo;
        try {
            networkInfo = ((ConnectivityManager) ((ServiceSupplier) this.referenceQueue).get()).getActiveNetworkInfo();
        } catch (RuntimeException runtimeException) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to determine connectivity status when connectivity changed", runtimeException);
            }
            // Any RuntimeException from the lookup is treated as connected.
            return true;
        }
        // A null NetworkInfo means no active network and yields false.
        if (networkInfo != null && networkInfo.isConnected()) {
            return connected;
        }
        return false;
    }
}
