/*
 * One-argument lambda that, for each b.a value it receives, stores an AnnotatedText into the
 * ConsentSource state. It takes field b when flag c is set and field a otherwise, then returns
 * Unit.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionStateUpdater extends Lambda implements Function1 {
    public final ConsentSource state;

    public SelectionStateUpdater(ConsentSource mutableStateholder) {
        super(1);
        this.state = mutableStateholder;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.foundation.text.modifiers.b.a textValue = (androidx.compose.foundation.text.modifiers.b.a) obj;
        AnnotatedText text = textValue.c ? textValue.b : textValue.a;
        this.state.setValue(text);
        return Unit.INSTANCE;
    }
}
