/*
 * Waits for the capture result of one camera frame: each result is checked against the stored
 * frame number, and the first match completes the callback with null and reports true.
 */
package com.belretec.messenger.support;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureCompletionCheck implements CaptureResultPredicate {

    public final Callback3 callback;
    public final long frameNumber;

    public CaptureCompletionCheck(long frameNumber, Callback3 callback3) {
        this.frameNumber = frameNumber;
        this.callback = callback3;
    }

    @Override
    public final boolean matches(TotalCaptureResult totalCaptureResult) {
        if (CaptureResultChecks.matchesFrame(totalCaptureResult, this.frameNumber)) {
            this.callback.complete(null);
            return true;
        }
        return false;
    }

}
