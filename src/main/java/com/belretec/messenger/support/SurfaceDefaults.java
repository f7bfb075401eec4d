/*
 * Exposes CameraX's SurfaceRequest.FRAME_RATE_RANGE_UNSPECIFIED as a static field, read once when
 * the class loads.
 */
package com.belretec.messenger.support;

import android.util.Range;

import androidx.camera.core.SurfaceRequest;

/**
 * Defaults of a surface request: its unspecified frame-rate range.
 */
public final class SurfaceDefaults {
    public static final Range<Integer> defaultRange = SurfaceRequest.FRAME_RATE_RANGE_UNSPECIFIED;

    private SurfaceDefaults() {
    }
}
