/*
 * Configuration flag whose lookup key is com.google.firebase.perf.TimeLimitSec.
 */
package com.belretec.messenger.support;

public final class TimeLimitConfig extends ConfigurationFlag {
    public static TimeLimitConfig INSTANCE;

    @Override
    public final String getConfigKey() {
        return "com.google.firebase.perf.TimeLimitSec";
    }
}
