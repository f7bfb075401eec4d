/*
 * Runnable that calls update on its PendingUpdater, choosing its behaviour by switchId.
 */
package com.belretec.messenger.support;

public final class SwitchRunnable implements Runnable {
    public final int switchId;
    public final PendingUpdater owner;

    public SwitchRunnable(PendingUpdater owner, int i) {
        this.switchId = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.switchId) {
            case 0:
                this.owner.update();
                return;
            default:
                PendingUpdater owner = this.owner;
                // Clearing pending first means update runs with no pending value set.
                owner.pending = null;
                owner.update();
                return;
        }
    }
}
