package com.belretec.messenger.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine context element that serves as its own key.
 */
public final class SelfKeyedElement implements CoroutineContext.Element, kotlin.coroutines.f {
    /**
     * A single shared instance; getKey returns this, so the element is its own key.
     */
    public static final SelfKeyedElement INSTANCE = new SelfKeyedElement();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return kotlin.coroutines.e.a(this, initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(kotlin.coroutines.f key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override
    public final kotlin.coroutines.f getKey() {
        return this;
    }

    @Override
    public final CoroutineContext minusKey(kotlin.coroutines.f key) {
        return kotlin.coroutines.e.c(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Other context goes first, so this element is added on top of it.
        return kotlin.coroutines.e.d(context, this);
    }
}
