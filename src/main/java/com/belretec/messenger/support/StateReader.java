/*
 * A read-only adapter over an ObservedValue: isActive reads its active field and getValue
 * delegates to it on every call, without caching.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class StateReader implements ResultState, ConsentStateFlow {
    public final ObservedValue state;

    public StateReader(@NotNull final ObservedValue state) {
        this.state = state;
    }

    @Override
    public final boolean isActive() {
        return this.state.active;
    }

    @Override
    public final Object getValue() {
        return this.state.getValue();
    }
}
