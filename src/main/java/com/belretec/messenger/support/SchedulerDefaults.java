/*
 * Exposes SchedulerConfig.DEFAULT_CONFIG through a second, shorter constant name.
 */
package com.belretec.messenger.support;

public abstract class SchedulerDefaults {
    public static final SchedulerConfig DEFAULT = SchedulerConfig.DEFAULT_CONFIG;
}
