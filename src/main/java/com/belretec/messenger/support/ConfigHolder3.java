/*
 * Holds one ThresholdHandler, which is set once in the constructor.
 */
package com.belretec.messenger.support;

public final class ConfigHolder3 {
    public final ThresholdHandler config;

    public ConfigHolder3(ThresholdHandler thresholdHandler) {
        this.config = thresholdHandler;
    }
}
