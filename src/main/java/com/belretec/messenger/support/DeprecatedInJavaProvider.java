/*
 * A singleton zero-argument function that, on each call, builds a one-entry map from the
 * annotation's message argument name to the constant string "Deprecated in Java".
 */
package com.belretec.messenger.support;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class DeprecatedInJavaProvider extends Lambda implements Function0 {
    public static final DeprecatedInJavaProvider INSTANCE = new DeprecatedInJavaProvider(0);

    public DeprecatedInJavaProvider(int i) {
        // The int is the function's arity, which is 0 here.
        super(i);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {

        return MapsKt.mapOf(new Pair(AnnotationArgumentNames.messageName, new StringConstant("Deprecated in Java")));
    }
}
