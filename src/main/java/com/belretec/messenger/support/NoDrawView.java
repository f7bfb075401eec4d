/*
 * A container layout that never draws its children, because dispatchDraw is overridden with an
 * empty body.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.graphics.Canvas;

import org.jetbrains.annotations.NotNull;

public final class NoDrawView extends ContainerLayout {
    public NoDrawView(@NotNull Context context) {
        super(context);
    }

    // Children are intentionally not drawn.
    @Override
    public final void dispatchDraw(Canvas canvas) {
    }
}
