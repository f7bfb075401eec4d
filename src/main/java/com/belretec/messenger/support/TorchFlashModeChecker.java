package com.belretec.messenger.support;

import androidx.camera.core.Logger;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

/**
 * Checks if flash mode TORCH should be used during a 3A update.
 */
public class TorchFlashModeChecker {

    @Nullable
    public final TorchFlashRequiredFor3aUpdateQuirk mQuirk;

    public TorchFlashModeChecker(@NonNull Quirks cameraQuirks) {
        mQuirk = cameraQuirks.get(TorchFlashRequiredFor3aUpdateQuirk.class);
    }

    /**
     * Flash mode TORCH is used whenever the quirk is present, except on API 28 and above when the
     * supported AE mode check reports mode 5.
     */
    public final boolean shouldUseFlashModeTorch() {
        boolean shouldUse = false;
        if (mQuirk != null) {
            int status = 0;
            if (Build.VERSION.SDK_INT >= 28 && AeModeSupport.getSupportedAeMode(mQuirk.a, 5) == 5) {
                status = 1;
            }
            shouldUse = status == 0;
        }
        Logger.d("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: " + shouldUse);
        return shouldUse;
    }
}
