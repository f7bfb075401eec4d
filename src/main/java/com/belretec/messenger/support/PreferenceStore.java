/*
 * Process-wide wrapper that writes values into SharedPreferences, which are loaded through a
 * single-thread executor. Each put first tries to start loading through initPrefs with the
 * application context. If prefs are still unset right after that, the value is not stored;
 * otherwise it is written with apply.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreferenceStore {
    public static final Logger4 logger = Logger4.getInstance();
    public static PreferenceStore INSTANCE;
    /**
     * Volatile, so a value set on another thread is seen by the put methods without locking.
     */
    public volatile SharedPreferences prefs;
    public final ExecutorService executor;

    public PreferenceStore(ExecutorService executorService) {
        this.executor = executorService;
    }

    public static Context getAppContext() {
        // The first getInstance call only probes: an IllegalStateException means no holder is
        // available, and null is returned, which makes initPrefs return early.
        try {
            AppContextHolder.getInstance();
        } catch (IllegalStateException unused) {
            return null;
        }
        AppContextHolder holder = AppContextHolder.getInstance();
        holder.checkState();
        return holder.applicationContext;
    }

    public static synchronized PreferenceStore getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PreferenceStore(Executors.newSingleThreadExecutor());
        }
        return INSTANCE;
    }

    public final synchronized void initPrefs(Context context) {
        // Nothing is queued when prefs are already set or there is no context; otherwise a task
        // carrying this store and the context is sent to the executor.
        if (this.prefs != null || context == null) {
            return;
        }
        this.executor.execute(new MultiTaskRunnable(29, this, context));
    }

    public final void putDouble(String str, double d) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // Stores the raw bit pattern as a long, so 1.5 becomes 0x3FF8000000000000; reading it back
        // needs Double.longBitsToDouble.
        this.prefs.edit().putLong(str, Double.doubleToRawLongBits(d)).apply();
    }

    public final void putLong(String str, long j) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putLong(str, j).apply();
    }

    public final void putString(String str, String str2) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // A null value removes the key instead of storing one.
        if (str2 == null) {
            this.prefs.edit().remove(str).apply();
        } else {
            this.prefs.edit().putString(str, str2).apply();
        }
    }

    public final void putBoolean(String str, boolean z) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putBoolean(str, z).apply();
    }
}
