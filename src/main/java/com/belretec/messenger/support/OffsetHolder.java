/*
 * Subclasses ValueHolder; its constructor passes null to the superclass and stores neither
 * argument.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class OffsetHolder extends ValueHolder {
    public OffsetHolder(@NotNull ValueHolder valueHolder, int i) {
        super(null);
    }
}
