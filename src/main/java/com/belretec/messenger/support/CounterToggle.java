/*
 * Tracks whether one observer is enabled and keeps its owner's shared active count in step, so the
 * owner learns when the number of enabled observers moves between zero and nonzero. Subclasses
 * decide through shouldBeEnabled and may override detach and isAttachedTo, which by default do
 * nothing and return false.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.LifecycleOwner;

public abstract class CounterToggle {
    public final ValueObserver callback;
    public boolean enabled;
    public int lastIndex;
    public final ObservableValue owner;
    
    public CounterToggle(final ObservableValue owner, final ValueObserver callback) {
        this.owner = owner;
        // Starts at -1; nothing in this class changes it.
        this.lastIndex = -1;
        this.callback = callback;
    }
    
    public final void setEnabled(final boolean enabled) {
        // Repeating the current state does nothing, so one change never moves the count twice.
        if (enabled == this.enabled) {
            return;
        }
        this.enabled = enabled;
        int c;
        if (enabled) {
            c = 1;
        }
        else {
            c = -1;
        }
        // i keeps the count from before this change so the loop below can detect the transition.
        int i = this.owner.activeCount;
        this.owner.activeCount = c + i;
        final ObservableValue owner = this.owner;
        // Reports transitions of the active count to and from zero until it settles
        if (!owner.updatingActiveCount) {
            // The flag means a nested setEnabled, such as one triggered from onBecameActive, only
            // adjusts the count; this loop then sees the new value on its next pass and reports
            // it.
            owner.updatingActiveCount = true;
            while (true) {
                try {
                    final int c2 = owner.activeCount;
                    if (i != c2) {
                        // For example, 0 to 1 calls onBecameActive, 1 to 0 calls onBecameInactive,
                        // and 2 to 3 or 3 to 2 calls neither.
                        final boolean b = i > 0 && c2 == 0;
                        final boolean b2 = i == 0 && c2 > 0;
                        if (b2) {
                            owner.onBecameActive();
                        }
                        else if (b) {
                            owner.onBecameInactive();
                        }
                        i = c2;
                        continue;
                    }
                }
                catch (Throwable e) {
                    // The flag is cleared before rethrowing so that a later change can still
                    // report.
                    owner.updatingActiveCount = false;
                    throw e;
                }
                owner.updatingActiveCount = false;
                break;
            }
        }
        // The owner's value is sent only to an observer that is enabled, right after the change.
        if (this.enabled) {
            owner.dispatchValue(this);
        }
    }
    
    public void detach() {
    }
    
    public boolean isAttachedTo(final LifecycleOwner source) {
        return false;
    }
    
    public abstract boolean shouldBeEnabled();
}
