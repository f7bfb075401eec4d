/*
 * Puts a StateHolder2's state into ClosedState.CLOSED by writing it directly.
 */
package com.belretec.messenger.support;

public abstract class ModeSetter {
    public static final void applyDefaultMode(StateHolder2 stateHolder2) {
        stateHolder2.state.setValue(ClosedState.CLOSED);
    }
}
