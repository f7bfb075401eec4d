/*
 * Tracks whether one camera, picked out by cameraId, is available, and asks its owning
 * CameraSession to reopen when that camera comes back while the session is in state 4.
 */
package com.belretec.messenger.support;

import android.hardware.camera2.CameraManager;

public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {

    /**
     * Starts true and changes only through callbacks whose camera id equals cameraId; events for
     * other cameras are ignored.
     */
    public boolean available = true;
    public final String cameraId;
    public final CameraSession owner;

    public CameraAvailabilityCallback(CameraSession cameraSession, String a) {
        this.owner = cameraSession;
        this.cameraId = a;
    }

    @Override
    public final void onCameraAvailable(String str) {
        if (!this.cameraId.equals(str)) {
            return;
        }
        this.available = true;
        if (this.owner.state == 4) {
            this.owner.reopen(false);
        }
    }

    @Override
    public final void onCameraUnavailable(String str) {
        if (!this.cameraId.equals(str)) {
            return;
        }
        this.available = false;
    }
}
