/*
 * Bundles a key function, a type function and an item scope into one interval entry for Compose
 * lazy layouts, which read the key and type through the two getters.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class KeyTypePair implements LazyLayoutIntervalContent.Interval {
    /**
     * Both functions take an item index as Integer, as the constructor's parameter types require.
     */
    public final Function1 key;
    public final Function1 type;
    public final ScopeContext item;

    public KeyTypePair(Function1<? super Integer, ? extends Object> function1, @NotNull Function1<? super Integer, ? extends Object> function12, @NotNull ScopeContext scopeContext) {
        this.key = function1;
        this.type = function12;
        this.item = scopeContext;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }

    @Override
    public final Function1 getType() {
        return this.type;
    }
}
