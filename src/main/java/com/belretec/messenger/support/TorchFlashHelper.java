/*
 * Manages flash settings around image capture when the device has
 * TorchIsClosedAfterImageCapturingQuirk. isTorchRequested reports whether any request in a list
 * uses FLASH_MODE_TORCH, but only when the quirk is present and enabled is true. withFlashOff
 * builds a copy of a CaptureConfig with FLASH_MODE set to OFF.
 */
package com.belretec.messenger.support;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Iterator;

public class TorchFlashHelper {
    public final boolean torchQuirkPresent;

    public TorchFlashHelper() {
        // The quirk lookup runs once, so its result is fixed for the lifetime of this helper.
        this.torchQuirkPresent = TelemetryHolder.instance.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;
    }

    public static CaptureConfig withFlashOff(CaptureConfig captureConfig) {
        CaptureConfigBuilder builder = new CaptureConfigBuilder();
        builder.templateType = captureConfig.templateType;
        // Copies the template type and every surface, keeping the original order.
        Iterator it = Collections.unmodifiableList(captureConfig.surfaces).iterator();
        while (it.hasNext()) {
            builder.surfaces.add((DeferrableSurface) it.next());
        }
        builder.addImplementationOptions(captureConfig.implementationOptions);
        CaptureOptions.Builder optionsBuilder = new CaptureOptions.Builder();
        optionsBuilder.setCaptureRequestOption(CaptureRequest.FLASH_MODE, 0);
        // The FLASH_MODE OFF option is added after the copied implementation options.
        builder.addImplementationOptions(optionsBuilder.build());
        return builder.build();
    }

    public final boolean isTorchRequested(ArrayList<CaptureRequest> arrayList, boolean enabled) {
        if (this.torchQuirkPresent && enabled) {
            Iterator<CaptureRequest> it = arrayList.iterator();
            while (it.hasNext()) {
                Integer num = it.next().get(CaptureRequest.FLASH_MODE);
                // A null value means the request leaves flash mode unset, so it does not count;
                // the first request found with FLASH_MODE_TORCH ends the search with true.
                if (num != null && num.intValue() == 2) {
                    return true;
                }
            }
        }
        return false;
    }
}
