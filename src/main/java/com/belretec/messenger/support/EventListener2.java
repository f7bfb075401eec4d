/*
 * Three forms of one level-change notice; a subclass must implement all three, even where it
 * ignores the extra argument.
 */
package com.belretec.messenger.support;

/** Told when a level changes, with the event's payload or details. */
public abstract class EventListener2 {
    public abstract void onLevelChanged(int level);

    public abstract void onLevelChangedWith(int level, EventPayload event);

    public abstract void onLevelChangedData(int level, EventDetails data);
}
