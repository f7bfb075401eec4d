/*
 * Wraps a Marker3 value as a single element that folds, tests and chains as one unit. all and then
 * are delegated to StringFormatter3 with this element as the receiver.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ContextElement implements CoroutineContext3 {
    public final Marker3 context;

    public ContextElement(@NotNull Marker3 marker3) {
        this.context = marker3;
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        // With only one element, folding is a single call of the function on the initial value and
        // this element, with no recursion.
        return function2.invoke(obj, this);
    }

    @Override
    public final Object self() {
        return this;
    }

    @Override
    public final boolean all(Function1 function1) {
        return StringFormatter3.all(this, function1);
    }

    @Override
    public final Modifier then(Modifier modifier) {
        return StringFormatter3.then(this, modifier);
    }
}
