package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a value together with its {@link ValueType}.
 */
public final class TypedValue {

    public final ValueType type;

    public final Object value;

    public TypedValue(@NotNull ValueType type, Object value) {
        this.type = type;
        this.value = value;
    }
}
