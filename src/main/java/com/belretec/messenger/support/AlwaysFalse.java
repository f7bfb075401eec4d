/*
 * Two-argument Kotlin function that casts both arguments to ComparedValue and then returns false
 * for every pair; a non-null argument of another type fails the cast first.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

public final class AlwaysFalse extends Lambda implements Function2 {
    public static final AlwaysFalse INSTANCE = new AlwaysFalse(2);

    public AlwaysFalse(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        ComparedValue old = (ComparedValue) arg1;
        ComparedValue old2 = (ComparedValue) arg2;
        return Boolean.FALSE;
    }
}
