/*
 * Collector that rejects every emission: emit throws the stored cause and never returns normally.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class ThrowingFlowCollector implements FlowCollector {
    public final Throwable cause;

    public ThrowingFlowCollector(@NotNull Throwable th) {
        this.cause = th;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        try {
            // Throwing inside the try and catching Throwable lets even a checked cause leave emit
            // through rethrow, without a throws clause.
            throw this.cause;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at the call site and the cast is unchecked, so Java's exception checking
        // is satisfied while the original throwable object is what actually propagates.
        throw (T) thrown;
    }
}
