/*
 * Holds nothing: the constructor ignores its theme argument, and the static block only reads a
 * field.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class MaterialThemeHolder {
    static {
        androidx.compose.material.d.a companion = androidx.compose.material.d.c;
    }

    public MaterialThemeHolder(@NotNull androidx.compose.material.d materialTheme) {
    }
}
