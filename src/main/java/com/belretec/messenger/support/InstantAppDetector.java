package com.belretec.messenger.support;

import android.content.Context;

/**
 * A utility class for detecting whether the app is running in the context of an Instant App.
 */
public class InstantAppDetector {

    /**
     * Cache key for cachedInstantApp. The check uses reference identity, so a different
     * application context forces a recompute.
     */
    public static Context appContext;
    public static Boolean cachedInstantApp;

    /**
     * Determines whether the app is running as an Instant App or not. The result is cached
     * per application context.
     */
    public static synchronized boolean isInstantApp(Context context) {
        // Caching on the application context keeps the key stable across activities of one
        // process.
        Context ctx = context.getApplicationContext();
        if (appContext != null && cachedInstantApp != null && appContext == ctx) {
            return cachedInstantApp;
        }
        // Clears the cache first so a stale value is not paired with a new context if the lookup
        // below throws.
        cachedInstantApp = null;
        if (com.google.android.gms.common.util.PlatformVersion.isAtLeastO()) {
            cachedInstantApp = ctx.getPackageManager().isInstantApp();
        }
        else {
            try {
                // Uses the caller's class loader. Finding this class is taken to mean the
                // instant-apps runtime is present.
                context.getClassLoader().loadClass(
                        "com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = true;
            }
            catch (ClassNotFoundException e) {
                cachedInstantApp = false; // App running normally.
            }
        }
        // The key is stored only after a value was computed, so a throw above leaves no cache
        // entry.
        appContext = ctx;

        return cachedInstantApp;
    }
}
