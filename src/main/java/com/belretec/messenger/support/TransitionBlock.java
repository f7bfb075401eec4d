/*
 * Semantics block in which each kind sets the text and an action wrapping the given function. The
 * kinds differ in the ActionWrapper kind, and the default kind also sets a float value of 1.0
 * first.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TransitionBlock extends Lambda implements Function1 {
    public final int kind;
    public final String text;
    public final Function0 action;

    public TransitionBlock(String str, Function0 function0, int i) {
        // Arity 1 for the Kotlin Lambda base, matching invoke's single argument.
        super(1);
        this.kind = i;
        this.text = str;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SemanticsScope semanticsScope = (SemanticsScope) obj;
                SemanticsHelper.setText(this.text, semanticsScope);
                SemanticsHelper.setAction(semanticsScope, null, new ActionWrapper(this.action, 1));
                return Unit.INSTANCE;
            case 1:
                SemanticsScope semanticsScope2 = (SemanticsScope) obj;
                SemanticsHelper.setText(this.text, semanticsScope2);
                SemanticsHelper.setAction(semanticsScope2, null, new ActionWrapper(this.action, 5));
                return Unit.INSTANCE;
            default:
                SemanticsScope semanticsScope3 = (SemanticsScope) obj;
                // Only the default branch writes the float value, and it does so before the text
                // and action.
                SemanticsHelper.setFloatValue(semanticsScope3, 1.0f);
                SemanticsHelper.setText(this.text, semanticsScope3);
                SemanticsHelper.setAction(semanticsScope3, null, new ActionWrapper(this.action, 6));
                return Unit.INSTANCE;
        }
    }
}
