/*
 * Value holder pairing a camera2 OutputConfiguration with an optional physical camera id and a
 * stream use case, with equality and hashing over all three fields so equal instances hash alike.
 */
package com.belretec.messenger.support;

import android.hardware.camera2.params.OutputConfiguration;

import java.util.Objects;

public final class CameraOutputConfig {

    public final OutputConfiguration outputConfig;
    public String physicalCameraId;
    /**
     * Starts at 1 unless a caller overwrites it; equals and hashCode both read it.
     */
    public long streamUseCase = 1;

    public CameraOutputConfig(OutputConfiguration outputConfiguration) {
        this.outputConfig = outputConfiguration;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof CameraOutputConfig)) return false;
        CameraOutputConfig other = (CameraOutputConfig) object;
        return Objects.equals(this.outputConfig, other.outputConfig)
                && this.streamUseCase == other.streamUseCase
                && Objects.equals(this.physicalCameraId, other.physicalCameraId);
    }

    @Override
    public final int hashCode() {
        // Each (ret << 5) - ret step is ret * 31, mixed in by XOR; the long is folded by XORing
        // its two halves, so the default use case of 1 contributes 1.
        int ret = 31 ^ this.outputConfig.hashCode();
        ret = ((ret << 5) - ret) ^ ((this.physicalCameraId == null) ? 0 : this.physicalCameraId.hashCode());
        ret = (ret << 5) - ret;
        return ret ^ ((int) (this.streamUseCase ^ (this.streamUseCase >>> 32)));
    }
}
