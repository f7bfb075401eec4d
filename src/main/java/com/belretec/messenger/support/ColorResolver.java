/*
 * Looks up a color resource id with the context's theme applied, then converts the resulting color
 * int to a long through DimensionResources.toComposeColor.
 */
package com.belretec.messenger.support;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class ColorResolver {
    public static final ColorResolver INSTANCE = new ColorResolver();

    public final long resolveColor(@NotNull Context context, int i) {
        return DimensionResources.toComposeColor(context.getResources().getColor(i, context.getTheme()));
    }
}
