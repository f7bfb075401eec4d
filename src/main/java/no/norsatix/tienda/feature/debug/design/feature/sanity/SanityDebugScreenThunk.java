/*
 * Wraps a click as a no-argument call that passes the stored ConsentSource and callback to one
 * static click handler and returns its result.
 */
package no.norsatix.tienda.feature.debug.design.feature.sanity;

import com.belretec.messenger.support.ConsentSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function0 thunk for the sanity debug screen content.
 */
public final class SanityDebugScreenThunk implements Function0 {
    public final Function1 callback;
    public final ConsentSource state;

    public SanityDebugScreenThunk(Function1 callback, ConsentSource state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Arguments go in state-then-callback order, the reverse of the constructor's.
        return SanityDebugScreenKt$SanityDebugScreenContent$1$1$1.onClick(state, callback);
    }
}
