/*
 * Static-only helper that always formats with one decimal; for example, 3.14f gives 3.1.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.geometry.GeometryUtilsKt;

/** Formats floats for toString(), with one decimal (Compose geometry's toStringAsFixed). */
public final class FloatFormat {
    public static String format(float value) {
        return GeometryUtilsKt.toStringAsFixed(value, 1);
    }

    private FloatFormat() {
    }
}
