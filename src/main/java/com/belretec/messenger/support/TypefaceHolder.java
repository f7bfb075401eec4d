/*
 * Adapts an Android Typeface to the PlatformFont interface by holding it in a final field, with no
 * behaviour of its own.
 */
package com.belretec.messenger.support;

import android.graphics.Typeface;

import org.jetbrains.annotations.NotNull;

public final class TypefaceHolder implements PlatformFont {
    public final Typeface typeface;

    public TypefaceHolder(@NotNull Typeface typeface) {
        super();
        this.typeface = typeface;
    }
}
