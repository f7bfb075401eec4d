package com.belretec.messenger.support;

public final class SettingsHolder {
    /**
     * Built once per holder from a fresh builder and never replaced.
     */
    public final CaptureSettings settings = new CaptureSettingsBuilder().build();
}
