/*
 * Forwards each of the four ValueValidator calls unchanged to the wrapped delegate and returns its
 * result, holding an onClose callback beside it that none of these methods call.
 */
package com.belretec.messenger.support;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class DelegatingLookup implements ValueValidator {

    /**
     * Held for callers to run; matches, asMap, lookup and register never touch it.
     */
    public final Function0 onClose;
    public final ValueValidator delegate;

    public DelegatingLookup(
            @NotNull ValueValidator delegate, @NotNull Function0<Unit> onClose) {
        this.onClose = onClose;
        this.delegate = delegate;
    }

    @Override
    public final boolean matches(Object value) {
        return delegate.matches(value);
    }

    @Override
    public final Map asMap() {
        return delegate.asMap();
    }

    @Override
    public final Object lookup(String key) {
        return delegate.lookup(key);
    }

    @Override
    public final RegistryEntry register(String key, Function0 value) {
        return delegate.register(key, value);
    }
}
