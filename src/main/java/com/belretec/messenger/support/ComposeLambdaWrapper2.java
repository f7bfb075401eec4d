/*
 * Adapts a keyed composable to a two-argument Kotlin function. It stores a key, inner content and
 * flags, and each invocation forwards them with the composer to KeyedComposables.render.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper2 extends Lambda implements Function2 {
    public final long key;
    public final Function2 content;
    public final int flags;

    public ComposeLambdaWrapper2(long j, Function2 function2, int i) {
        // Arity 2 for the Kotlin Lambda base, matching invoke's two arguments.
        super(2);
        this.key = j;
        this.content = function2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 forces the lowest bit on before normalizing, so stored flags of 4 are passed
        // as 5.
        KeyedComposables.render(this.key, this.content, composer, IteratorsD.normalizeChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
