/*
 * Wraps a Runnable and chooses by mode how to run it. Only mode 2 replaces toString with the
 * wrapped task's own toString.
 */
package com.belretec.messenger.support;

import android.util.Log;
import android.os.Process;

// Mode 0 runs the task at background priority, mode 1 logs failures instead of throwing.
public final class TaskRunnable2 implements Runnable {
    public final Runnable task;
    public final int mode;

    public TaskRunnable2(Runnable r, int source) {
        mode = source;
        task = r;
    }

    @Override
    public void run() {
        switch (mode) {
            // The lowered priority stays on the current thread after the task returns, because
            // nothing restores it.
            case 0: Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                task.run();
                break;
            case 1:
                try {
                    task.run();
                } catch (Exception e) {
                    Log.e("Executor", "Background execution failure.", e);
                }
                break;
            // Mode 2 and any other mode run the task with no priority change and no catch.
            case 2:
                task.run();
                break;
            default:
                task.run();
                break;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            default:
            // Because default falls through to case 0, every mode except 2 reports this wrapper's
            // identity rather than the task's.
            case 0: return super.toString();
            case 1: return super.toString();
            case 2:
                return task.toString();
        }
    }
}
