/*
 * Reads two auto-flash quirk flags once, at construction. One comes from the camera's own Quirks
 * set and the other from the device-wide DeviceQuirks registry. Both flags are final, so later
 * changes to either source are not reflected.
 */
package com.belretec.messenger.support;

import androidx.camera.core.impl.Quirks;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;

public class CameraQuirks {

    public final boolean imageCaptureFailsWithAutoFlash;
    public final boolean crashesWithAutoFlashAeMode;

    public CameraQuirks(@NonNull Quirks cameraQuirks) {
        this.imageCaptureFailsWithAutoFlash = cameraQuirks.contains(ImageCaptureFailWithAutoFlashQuirk.class);
        this.crashesWithAutoFlashAeMode = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
    }
}
