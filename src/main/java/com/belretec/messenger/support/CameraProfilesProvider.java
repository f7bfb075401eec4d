/*
 * Tries to parse the camera id as an integer and logs a warning naming the id when that fails. The
 * constructor keeps no state.
 */
package com.belretec.messenger.support;

import androidx.camera.core.impl.Quirks;

import androidx.camera.core.Logger;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class CameraProfilesProvider {
    public CameraProfilesProvider(@NonNull String cameraId, @NonNull Quirks profileSource) {
        HashMap hashMap = new HashMap();
        try {
            Integer.parseInt(cameraId);
        } catch (NumberFormatException unused) {
            Logger.w("Camera2EncoderProfilesProvider", "Camera id is not an integer: " + cameraId + ", unable to create Camera2EncoderProfilesProvider");
        }
    }
}
