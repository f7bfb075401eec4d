/*
 * Passes the modifier and the current Composer straight to Compose UI's materializeModifier and
 * returns its result; the private constructor prevents instances.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** Expands composed modifiers before they are set on a layout node (Compose UI's materialize). */
public final class ModifierMaterializer {
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    private ModifierMaterializer() {
    }
}
