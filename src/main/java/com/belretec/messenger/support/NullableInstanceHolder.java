/*
 * Exposes a shared instance through INSTANCE, created when the class is initialised.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class NullableInstanceHolder {
    @NotNull
    public static final NullableInstanceHolder INSTANCE = new NullableInstanceHolder();
}
