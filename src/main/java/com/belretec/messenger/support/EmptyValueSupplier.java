/*
 * Shared arity-zero function whose invoke returns EmptyList2.INSTANCE on every call; INSTANCE
 * passes 0 to the Lambda constructor as its arity.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class EmptyValueSupplier extends Lambda implements Function0 {
    public static final EmptyValueSupplier INSTANCE = new EmptyValueSupplier(0);

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return EmptyList2.INSTANCE;
    }

    public EmptyValueSupplier(int i) {
        super(i);
    }
}
