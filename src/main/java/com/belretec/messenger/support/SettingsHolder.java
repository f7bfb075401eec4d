/*
 * Holds one CaptureConfig, built once from a default builder with nothing set.
 */
package com.belretec.messenger.support;

import androidx.camera.core.impl.CaptureConfig;

public final class SettingsHolder {
    public final CaptureConfig settings = new CaptureConfig.Builder().build();
}
