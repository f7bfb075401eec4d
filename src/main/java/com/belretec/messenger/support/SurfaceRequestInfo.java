/*
 * Exposes the StreamSpec copy of the unspecified frame-rate range as a static field, read once
 * when the class loads.
 */
package com.belretec.messenger.support;

import android.util.Range;

import androidx.camera.core.impl.StreamSpec;

/**
 * Surface request defaults: the unspecified frame-rate range.
 */
public final class SurfaceRequestInfo {
    public static final Range<Integer> DEFAULT_RANGE = StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED;

    private SurfaceRequestInfo() {
    }
}
