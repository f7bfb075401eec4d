/*
 * Holds one shared instance with no state or behaviour of its own.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class SharedHolder {
    @NotNull
    public static final SharedHolder INSTANCE = new SharedHolder();
}
