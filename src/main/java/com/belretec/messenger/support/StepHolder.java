/*
 * Cannot be instantiated; its only member is the nested StepKey marker interface.
 */
package com.belretec.messenger.support;

/** Holds the steps of a {@link StateMachine}. */
public final class StepHolder {
    private StepHolder() {
    }

    /** Marker of a step's key. */
    public interface StepKey {
    }
}
