/*
 * Static factories for Compose lambdas: remember, the three-argument rememberLambda and lambda all
 * make the identical rememberComposableLambda call with tracking enabled, while the two-argument
 * rememberLambda uses composableLambdaInstance and needs no composer.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambdas as the compiled composables create them (Compose runtime's ComposableLambdaKt). */
public final class ComposableLambdas {
    /** A tracked composable lambda remembered in the composition under key (rememberComposableLambda). */
    public static ComposableLambda remember(int key, Object block, Composer composer) {
        // The same key across recompositions returns the remembered instance with its block
        // swapped for the new one, so callers keep one stable lambda object.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** Same as {@link #remember}. */
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** Same as {@link #remember}. */
    public static ComposableLambda lambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** A tracked composable lambda made outside composition (composableLambdaInstance). */
    public static ComposableLambda rememberLambda(int key, Object block) {
        // Nothing is remembered here, so each call makes a fresh instance.
        return ComposableLambdaKt.composableLambdaInstance(key, true, block);
    }

    private ComposableLambdas() {
    }
}
