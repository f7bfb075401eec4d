/*
 * Captures the Java runtime and one snapshot of system memory from the ActivityManager at
 * construction; memoryInfo is filled once and is never refreshed here. Loading the class first
 * calls Logger4.getInstance.
 */
package com.belretec.messenger.support;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryStats {
    static {
        Logger4.getInstance();
    }

    public final Runtime runtime = Runtime.getRuntime();
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;

    public MemoryStats(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
    }
}
