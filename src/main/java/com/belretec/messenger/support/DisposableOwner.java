/*
 * Holds one Compose MutableState, fixed at construction; the field is final, but the state's value
 * can still change.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.MutableState;

/** Owns the state that disposing clears. */
public final class DisposableOwner {
    public final MutableState<Object> state;

    public DisposableOwner(MutableState<Object> state) {
        this.state = state;
    }
}
