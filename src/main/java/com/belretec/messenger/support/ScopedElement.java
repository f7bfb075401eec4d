/*
 * Modifier element built from an inspector lambda, with an inner element of the same shape. fold
 * applies the operation to the accumulator and this element, minusKey tests this element against a
 * predicate through ModifierUtils, and then chains this element before another modifier.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ScopedElement extends InspectableElement implements UiModifierElement {

    public ScopedElement(@NotNull final Function1<? super StateHolder4, Unit> function) {
        super(function);
        new InnerElement();
    }

    @Override
    public final Object fold(final Object o, final Function2 function2) {
        // A single element folds in one step: with accumulator acc the result is function2(acc,
        // this).
        return function2.invoke(o, this);
    }

    @Override
    public final boolean minusKey(final Function1 function1) {
        return ModifierUtils.matchesElement(this, function1);
    }

    @Override
    public final androidx.compose.ui.Modifier then(final androidx.compose.ui.Modifier modifier) {
        return ModifierUtils.chain(this, modifier);
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing ScopedElement.
     */
    public final class InnerElement implements UiModifierElement {

        @Override
        public final Object fold(final Object o, final Function2 function2) {
            return function2.invoke(o, this);
        }

        @Override
        public final boolean minusKey(final Function1 function1) {
            return ModifierUtils.matchesElement(this, function1);
        }

        @Override
        public final androidx.compose.ui.Modifier then(final androidx.compose.ui.Modifier modifier) {
            return ModifierUtils.chain(this, modifier);
        }
    }
}
