/*
 * Adapts an android.media.Image plane to CameraX's ImageProxy.PlaneProxy by forwarding row stride,
 * pixel stride and buffer requests to the wrapped plane.
 */
package com.belretec.messenger.support;

import android.media.Image;
import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

public final class ImagePlaneWrapper implements ImageProxy.PlaneProxy {
    /**
     * Set once at construction; nothing here caches its values, so each getter asks the plane at
     * call time.
     */
    public final Image.Plane plane;

    public ImagePlaneWrapper(Image.Plane plane) {
        this.plane = plane;
    }

    @Override // com.belretec.messenger.support.ImagePlane
    public final int getRowStride() {
        return this.plane.getRowStride();
    }

    @Override // com.belretec.messenger.support.ImagePlane
    public final int getPixelStride() {
        return this.plane.getPixelStride();
    }

    @Override // com.belretec.messenger.support.ImagePlane
    public final ByteBuffer getBuffer() {
        return this.plane.getBuffer();
    }
}
