/*
 * Lets a cancellation interrupt the thread that constructed the job, and keeps that in step with
 * the owner through one atomic int state. State 0 is open. onJobCancelled moves 0 to 2, interrupts
 * owner, then publishes 3. resetState moves 0 to 1 and disposes handle. If cancellation has
 * already begun, resetState instead waits out state 2 and clears the interrupt flag once it sees
 * 3. Any other state value throws IllegalStateException.
 */
package com.belretec.messenger.support;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancellableJob extends AbstractJobCoroutine {
    private volatile int _state$volatile;
    public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancellableJob.class, "_state$volatile");
    public final Thread owner = Thread.currentThread();
    public ChildJob handle;

    @Override
    public final boolean isStarted() {
        return true;
    }

    @Override
    public final void onJobCancelled(Throwable cause) {
        int i;
        // Loops only when the compare-and-set loses a race. States 1, 2 and 3 mean the job was
        // already reset or cancelled, so a repeated cancel returns at once.
        while (true) {
            i = STATE_UPDATER.get(this);
            if (i == 0) {
                if (STATE_UPDATER.compareAndSet(this, i, 2)) {
                    break;
                }
            } else if (i == 1 || i == 2 || i == 3) {
                return;
            } else {
                throwIllegalState(i);
                throw null;
            }
        }
        Thread thread = this.owner;
        thread.interrupt();
        // Publishing 3 only after the interrupt tells resetState that the interrupt has been
        // delivered, so it can be cleared.
        STATE_UPDATER.set(this, 3);
    }

    public final void resetState() {
        while (true) {
            int i = STATE_UPDATER.get(this);
            if (i == 0) {
                if (STATE_UPDATER.compareAndSet(this, i, 1)) {
                    break;
                }
            } else if (i != 2) {
                if (i == 3) {
                    // Clears the calling thread's interrupted status, which onJobCancelled set on
                    // owner. This keeps the interrupt from reaching later work.
                    Thread.interrupted();
                    return;
                }
                throwIllegalState(i);
                throw null;
            }
        }
        // handle is disposed only after the job moved from 0 to 1. If handle was never assigned,
        // nothing is disposed.
        ChildJob childJob = this.handle;
        if (childJob != null) {
            childJob.dispose();
        }
    }

    public static void throwIllegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }
}
