/*
 * Keeps one camera availability callback in a final field, set once at construction, so it can be
 * handed to where changes are delivered.
 */
package com.belretec.messenger.support;

import android.hardware.camera2.CameraManager;

/**
 * Holds the camera-availability callback that availability changes are delivered to.
 */
public final class AvailabilityCallbackWrapper {
    public final CameraManager.AvailabilityCallback callback;

    public AvailabilityCallbackWrapper(CameraManager.AvailabilityCallback callback) {
        this.callback = callback;
    }
}
