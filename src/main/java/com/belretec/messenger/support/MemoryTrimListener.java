/*
 * Clears the cache on every memory or configuration callback the system delivers.
 */
package com.belretec.messenger.support;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryTrimListener implements ComponentCallbacks2 {
    public final CacheCleaner cleaner;

    public MemoryTrimListener(CacheCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        this.cleaner.clear();
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        this.cleaner.clear();
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int i) {
        this.cleaner.clear();
    }
}
