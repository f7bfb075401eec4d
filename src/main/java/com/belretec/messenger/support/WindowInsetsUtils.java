/*
 * Runs a view's system window inset computation and writes the result back into the same
 * rectangle.
 */
package com.belretec.messenger.support;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public abstract class WindowInsetsUtils {
    public static void applySystemWindowInsets(@NonNull View view, @NonNull Rect rect, @NonNull Rect rect2) {
        // rect goes in as the system window insets, and rect2 is passed as the out argument that
        // Android fills with the local insets.
        WindowInsets computeSystemWindowInsets = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(rect)).build(), rect2);
        rect.set(computeSystemWindowInsets.getSystemWindowInsets().left, computeSystemWindowInsets.getSystemWindowInsets().top, computeSystemWindowInsets.getSystemWindowInsets().right, computeSystemWindowInsets.getSystemWindowInsets().bottom);
    }
}
