/*
 * An unchecked Error that carries a message together with the throwable it wraps as its cause.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class WrappedError extends Error {
    public WrappedError(@NotNull String str, @NotNull Throwable th) {
        super(str, th);
    }
}
