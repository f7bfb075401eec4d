/*
 * Carries no state; defaultValue is one instance made when the class loads.
 */
package com.belretec.messenger.support;

/** A configuration value; defaultValue is the shared default that ConstantsHolder returns. */
public final class ConfigValue {
    public static final ConfigValue defaultValue = new ConfigValue();
}
