/*
 * Exposes View.getUniqueDrawingId as a static helper and returns its long value unchanged.
 */
package com.belretec.messenger.support;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public abstract class ViewDrawingIds {
    public static final long uniqueDrawingId(@NotNull View view) {
        return view.getUniqueDrawingId();
    }
}
