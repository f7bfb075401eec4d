package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

/** Base of the lambdas that take their arity at construction. */
public abstract class lV0<R> extends Lambda<R> {
    public lV0(int arity) {
        super(arity);
    }
}
