/*
 * Two-argument Kotlin function that returns Boolean.FALSE for every pair of arguments, shared
 * through the single ALWAYS_FALSE instance built with arity 2.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

public final class AlwaysFalseComparator extends Lambda implements Function2 {
    public static final AlwaysFalseComparator ALWAYS_FALSE = new AlwaysFalseComparator(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Boolean.FALSE;
    }

    public AlwaysFalseComparator(int arity) {
        super(arity);
    }
}
