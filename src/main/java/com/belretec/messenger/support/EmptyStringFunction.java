/*
 * One-argument function that casts its argument to LabelSource and returns the empty string;
 * INSTANCE is one shared copy.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class EmptyStringFunction extends Lambda implements Function1 {
    public static final EmptyStringFunction INSTANCE = new EmptyStringFunction(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a LabelSource throws ClassCastException before the return.
        LabelSource it = (LabelSource) obj;
        return "";
    }

    public EmptyStringFunction(int arity) {
        super(arity);
    }
}
