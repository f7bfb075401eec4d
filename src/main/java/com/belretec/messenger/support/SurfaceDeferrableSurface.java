/*
 * Wraps a Surface that already exists as a CameraX DeferrableSurface. provideSurface returns an
 * already completed future holding that surface rather than waiting for one to be produced.
 */
package com.belretec.messenger.support;

import com.google.common.util.concurrent.ListenableFuture;

import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.DeferrableSurface;

public final class SurfaceDeferrableSurface extends DeferrableSurface {
    public final Surface surface;

    public SurfaceDeferrableSurface(@NonNull Surface surface) {
        this.surface = surface;
    }

    @Override
    public final ListenableFuture provideSurface() {
        return androidx.camera.core.impl.utils.futures.Futures.immediateFuture(surface);
    }

    /**
     * Passes size and format on to DeferrableSurface; the one-argument constructor uses the
     * superclass no-argument constructor instead.
     */
    public SurfaceDeferrableSurface(@NonNull Surface surface, @NonNull Size size, int format) {
        super(size, format);
        this.surface = surface;
    }
}
