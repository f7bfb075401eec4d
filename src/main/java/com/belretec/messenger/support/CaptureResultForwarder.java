/*
 * Hands every completed camera capture result straight to the tracker's result sink, and returns
 * false for every result.
 */
package com.belretec.messenger.support;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureResultForwarder implements CaptureResultCallback {
    public final CaptureTracker captureSink;

    public CaptureResultForwarder(CaptureTracker captureSink) {
        this.captureSink = captureSink;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        captureSink.resultSink.accept(result);
        return false;
    }
}
