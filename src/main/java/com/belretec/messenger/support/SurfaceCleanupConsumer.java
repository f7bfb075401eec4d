/*
 * A callback that tears down one surface when called, ignoring the FrameEvent it receives. It
 * clears the SurfaceState's m and n under that state's lock a, detaches the frame listener and
 * releases the SurfaceTexture, releases the Surface, then decrements the renderer's i and calls
 * its d().
 */
package com.belretec.messenger.support;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceCleanupConsumer implements FrameConsumer {
    public final SurfaceRenderer owner;
    public final SurfaceState state;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceCleanupConsumer(SurfaceRenderer surfaceRenderer, SurfaceState surfaceState, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = surfaceRenderer;
        this.state = surfaceState;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object obj) {
        SurfaceRenderer surfaceRenderer = this.owner;
        SurfaceState surfaceState = this.state;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        Surface surface = this.surface;
        FrameEvent frameEvent = (FrameEvent) obj;
        synchronized (surfaceState.a) {
            surfaceState.m = null;
            surfaceState.n = null;
        }
        // The listener is removed before release, so the released texture delivers no more frames
        // to it.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        // The decrement comes after both releases, so d() runs with this surface already freed.
        surfaceRenderer.i--;
        surfaceRenderer.d();
    }
}
