/*
 * Toggle action whose action is resolved lazily: invokeAction reads the ConsentSource value and
 * runs it as a no-argument function.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;

public final class LazyActionToggle extends ToggleAction {
    public final ConsentSource lazyAction;

    public LazyActionToggle(ConsentSource consentSource, boolean z) {
        // The boolean is passed unchanged to ToggleAction.
        super(z);
        this.lazyAction = consentSource;
    }

    @Override
    public final void invokeAction() {
        ((Function0) this.lazyAction.getValue()).invoke();
    }
}
