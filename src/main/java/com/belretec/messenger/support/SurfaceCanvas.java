/*
 * Single shared helper that locks a Surface for drawing and returns a hardware-accelerated canvas.
 */
package com.belretec.messenger.support;

import android.graphics.Canvas;
import android.view.Surface;

import org.jetbrains.annotations.NotNull;

public final class SurfaceCanvas {
    public static final SurfaceCanvas instance = new SurfaceCanvas();

    @NotNull
    public final Canvas lockCanvas(@NotNull Surface surface) {
        // The canvas must later be released through Surface.unlockCanvasAndPost.
        return surface.lockHardwareCanvas();
    }
}
