/*
 * Shared stateless Function0 whose invoke always returns null. INSTANCE can be reused instead of
 * creating new objects.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;

public final class NullSupplier implements Function0 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object invoke() {
        return null;
    }
}
