/*
 * Holds the arguments of a camera capture-started event and, when run, passes them unchanged to
 * the capture callback stored in a CaptureHolder.
 */
package com.belretec.messenger.support;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class CaptureStartedRunnable implements Runnable {
    public final CaptureHolder callbackHolder;
    public final CameraCaptureSession cameraCaptureSession;
    public final CaptureRequest captureRequest;
    /**
     * timestamp and frameNumber are passed through exactly as given, with no conversion.
     */
    public final long timestamp;
    public final long frameNumber;

    public CaptureStartedRunnable(
            CaptureHolder captureHolder,
            CameraCaptureSession cameraCaptureSession,
            CaptureRequest captureRequest,
            long timestamp,
            long frameNumber
    ) {
        callbackHolder = captureHolder;
        this.cameraCaptureSession = cameraCaptureSession;
        this.captureRequest = captureRequest;
        this.timestamp = timestamp;
        this.frameNumber = frameNumber;
    }

    @Override
    public final void run() {
        // The callback is read from the holder when run executes, not at construction, and it must
        // be a CaptureCallback or the cast throws ClassCastException.
        CameraCaptureSession.CaptureCallback callback =
                (CameraCaptureSession.CaptureCallback) callbackHolder.callback;
        callback.onCaptureStarted(
                cameraCaptureSession,
                captureRequest,
                timestamp,
                frameNumber
        );
    }
}
