/*
 * Fills the table once, when the class is loaded, so switches that read it never depend on the
 * enum's ordinal order.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.Lifecycle.Event;

/**
 * Maps each Lifecycle.Event ordinal to a case number from 1 to 6 for switch statements. Ordinals
 * that are not listed stay 0.
 */
public abstract class LifecycleEventIndex {
    public static final int[] $SwitchMap$com$dixa$messenger$support$LifecycleEvent;

    static {
        // Sized to the runtime enum, so every event's ordinal is a valid index.
        int[] map = new int[Event.values().length];
        try {
            // Each entry is guarded on its own: if a constant is missing at run time, its slot
            // stays 0 and the rest are still set.
            map[Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Event.ON_START.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Event.ON_STOP.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$dixa$messenger$support$LifecycleEvent = map;
    }
}
