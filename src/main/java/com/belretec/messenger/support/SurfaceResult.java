/*
 * An immutable pair of an int result code and a Surface, both fixed at construction and stored as
 * given.
 */
package com.belretec.messenger.support;

import android.view.Surface;

/**
 * The result of a surface request: its result code and the surface.
 */
public final class SurfaceResult {
    public final int resultCode;
    public final Surface surface;

    public SurfaceResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        this.surface = surface;
    }
}
