/*
 * Function exposed as INSTANCE that ignores its Boolean argument and returns a new
 * CollectionState.Items built from ErrorMessages.items on every call.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public final class ToggleCollectionMapper extends Lambda implements Function1 {
    public static final ToggleCollectionMapper INSTANCE;

    static {
        INSTANCE = new ToggleCollectionMapper(1);
    }

    public ToggleCollectionMapper(int arity) {
        super(arity);
    }

    /**
     * The argument is still unboxed, so null fails with NullPointerException and a non-Boolean
     * fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object object0) {
        ((Boolean)object0).booleanValue();
        return new CollectionState.Items(((Collection)CollectionUtils2.toCollection(ErrorMessages.items)));
    }
}
