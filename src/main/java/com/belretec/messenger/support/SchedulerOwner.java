/*
 * Gives access to the Android Handler that work gets posted to.
 */
package com.belretec.messenger.support;

import android.os.Handler;

/**
 * Owns the handler that work is posted to (see TaskExecutor2).
 */
public interface SchedulerOwner {
    Handler getScheduler();
}
