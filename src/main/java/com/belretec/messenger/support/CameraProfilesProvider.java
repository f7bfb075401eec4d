package com.belretec.messenger.support;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class CameraProfilesProvider {
    public CameraProfilesProvider(@NonNull String cameraId, @NonNull EncoderProfilesSource profileSource) {
        HashMap hashMap = new HashMap();
        try {
            Integer.parseInt(cameraId);
        } catch (NumberFormatException unused) {
            KoinHolder2.warn("Camera2EncoderProfilesProvider", "Camera id is not an integer: " + cameraId + ", unable to create Camera2EncoderProfilesProvider");
        }
    }
}
