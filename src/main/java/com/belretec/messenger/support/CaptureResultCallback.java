/*
 * Handles each capture result and returns true once no more results are needed.
 */
package com.belretec.messenger.support;

import android.hardware.camera2.TotalCaptureResult;

/**
 * Receives capture results; returns true when it is done with them.
 */
public interface CaptureResultCallback {
    boolean onCaptureResult(TotalCaptureResult result);
}
