/*
 * Stateless singleton whose key is itself. fold, get and minusKey use the standard single-element
 * defaults, so it acts as a one-entry context.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine context element that serves as its own key.
 */
public final class SelfKeyedElement implements CoroutineContext.Element, CoroutineContext.Key {
    public static final SelfKeyedElement INSTANCE = new SelfKeyedElement();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        // Returning this makes INSTANCE its own key, so looking up INSTANCE in a context that
        // holds it returns INSTANCE.
        return this;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(context, this);
    }
}
