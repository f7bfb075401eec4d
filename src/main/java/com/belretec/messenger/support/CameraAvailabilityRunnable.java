/*
 * Reports one camera status change to the wrapped callback when run. Type 0 reports the camera id
 * as available, and every other type reports it as unavailable.
 */
package com.belretec.messenger.support;

public final class CameraAvailabilityRunnable implements Runnable {
    public final int type;
    public final AvailabilityCallbackWrapper host;
    public final String cameraId;

    public CameraAvailabilityRunnable(AvailabilityCallbackWrapper wrapper, String string, int n) {
        this.type = n;
        this.host = wrapper;
        this.cameraId = string;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                this.host.callback.onCameraAvailable(this.cameraId);
                return;
            }
        }
        this.host.callback.onCameraUnavailable(this.cameraId);
    }
}
