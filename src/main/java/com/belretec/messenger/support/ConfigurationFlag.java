/*
 * Every getter here returns null; a subclass overrides just the lookups its flag supports, so
 * callers must null-check each key before using it.
 */
package com.belretec.messenger.support;

/**
 * firebase-perf's configuration flag: the keys a setting is looked up under; a key a flag doesn't have is null.
 */
public abstract class ConfigurationFlag {
    public String getConfigKey() {
        return null;
    }

    public String getDeviceCacheFlag() {
        return null;
    }

    public String getExperimentClassName() {
        return null;
    }

    public String getExperimentKey() {
        return null;
    }

    public String getFlagKey() {
        return null;
    }

    public String getLogSourceName() {
        return null;
    }
}
