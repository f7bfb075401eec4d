/*
 * A coroutine context that pairs a Throwable with another context and forwards every
 * CoroutineContext operation to that context, so element lookups, folding and key removal see only
 * the delegate's elements.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ExceptionCoroutineContext implements CoroutineContext
{
    public final CoroutineContext delegate;
    public final Throwable exception;
    
    public ExceptionCoroutineContext(@NotNull final Throwable exception, @NotNull final CoroutineContext delegate) {
        this.delegate = delegate;
        this.exception = exception;
    }
    
    @Override
    public final <R> R fold(final R r, final Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        return this.delegate.fold(r, function2);
    }
    
    @Override
    public final <E extends CoroutineContext.Element> E get(final CoroutineContext.Key<E> key) {
        return this.delegate.get(key);
    }
    
    @Override
    public final CoroutineContext minusKey(final CoroutineContext.Key<?> key) {
        // Returns a context derived from the delegate, not a wrapped one.
        return this.delegate.minusKey(key);
    }
    
    @Override
    public final CoroutineContext plus(final CoroutineContext coroutineContext) {
        // Returns the delegate's combined context, so the result no longer carries this wrapper or
        // its exception.
        return this.delegate.plus(coroutineContext);
    }
}
