/*
 * Abstract updater whose public pending field is left for subclasses and callers to set and clear.
 */
package com.belretec.messenger.support;

/** Updates on request; pending holds the update waiting to run, if any. */
public abstract class PendingUpdater {
    public Object pending;

    public abstract void update();
}
