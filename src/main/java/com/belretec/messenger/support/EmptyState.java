/*
 * Immutable qE0 whose only state is the active flag; b() returns null, and toString passes
 * "Empty{", then Active or New by the flag, and '}' to ComposerUtils.appendAndClose.
 */
package com.belretec.messenger.support;

public final class EmptyState implements qE0 {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final ListenerList b() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        return ComposerUtils.appendAndClose(new StringBuilder("Empty{"), this.active ? "Active" : "New", '}');
    }
}
